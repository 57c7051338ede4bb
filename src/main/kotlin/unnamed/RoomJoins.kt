package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomOpenDelegate
import androidx.room.util.getColumnIndexOrThrow as columnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import com.fensaro.healthdisconnect.room.DataViewEntity
import java.util.concurrent.locks.ReentrantLock

// Joins for Room's generated pieces (DatabaseSchemaCallback, DataViewQueryBlock, DaoQueryBlock, ViewHolderState).

abstract class SchemaDelegate(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash)

object AppUtil {
    @JvmStatic
    fun execute(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

    /** The record kind the app reads under [key] (its id), or null. */
    @JvmStatic
    fun recordKindOf(key: String): DataSource? = DataSources.all.firstOrNull { it.id == key }
}

object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        columnIndexOrThrow(statement, name)
}

object LayoutUtil {
    /** kotlin.AutoCloseableKt.closeFinally: close, keeping the pending throwable's own. */
    @JvmStatic
    fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

object TextUtil {
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun startsWith(text: String, prefix: String): Boolean = text.startsWith(prefix)

    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()
}

class TextLineBuilder {
    @JvmField
    val list: MutableList<String> = mutableListOf()

    fun add(line: String) = list.add(line)
}

object TextLinesKt {
    @JvmStatic
    fun newList(): TextLineBuilder = TextLineBuilder()

    @JvmStatic
    fun build(builder: TextLineBuilder): List<String> = builder.list.toList()
}

/** The invalidation-tracker state that Room's inlined configureConnection reads and sets. */
class ChangeTracker {
    @JvmField
    val config = TrackerConfig()

    @JvmField
    val syncLock = Any()
}

class TrackerConfig {
    @JvmField
    val useTempTable = true

    @JvmField
    val state = TrackerState()
}

class TrackerState {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    var ready = false
}

/** Room's insert adapter of ViewHolderState: INSERT OR REPLACE of a data_views row. */
class q30(val mode: Int) : EntityInsertAdapter<DataViewEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `data_views` (`id`,`type`,`recordsJson`,`alwaysShowEntries`,`settingsJson`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DataViewEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.recordsJson)
        statement.bindLong(4, if (entity.alwaysShowEntries) 1L else 0L)
        statement.bindText(5, entity.settingsJson)
    }
}

/** The insert adapter of data_view_info rows: INSERT OR REPLACE, as q30 for data_views. */
class InfoInsertAdapter : EntityInsertAdapter<DataViewInfo>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `data_view_info` (`id`,`name`,`ordering`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DataViewInfo) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.ordering.toLong())
    }
}
