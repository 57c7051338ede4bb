package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.fensaro.healthdisconnect.room.DataViewEntity
import java.util.concurrent.locks.ReentrantLock

// Pieces of Room's generated code (DatabaseSchemaCallback, DataTypeChoice, ViewDataDao_Impl).

object AppUtil {
    /** The record kind the app reads under [key] (its id), or null. */
    @JvmStatic
    fun recordKindOf(key: String): DataSource? = DataSources.all.firstOrNull { it.id == key }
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

/** Room's insert adapter of ViewDataDao_Impl: INSERT OR REPLACE of a data_views row. */
class DataViewInsertAdapter(val mode: Int) : EntityInsertAdapter<DataViewEntity>() {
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

/** The insert adapter of data_view_info rows: INSERT OR REPLACE, as DataViewInsertAdapter for data_views. */
class InfoInsertAdapter : EntityInsertAdapter<DataViewInfo>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `data_view_info` (`id`,`name`,`ordering`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DataViewInfo) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.ordering.toLong())
    }
}
