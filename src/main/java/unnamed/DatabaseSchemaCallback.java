/*
 * Manages the Room schema of a two-table database: it creates and drops the data_views and
 * data_view_info tables, prepares the change-tracking log table whenever a writable connection
 * opens, drops room_fts_content_sync_ triggers before a migration, and checks the live schema
 * against the expected columns. createAllTables stores an identity hash in room_master_table, and
 * that hash must equal the first hash given to the superclass. onOpen shares state with the
 * database's change tracker: once the log table exists, it sets the tracker's ready flag while
 * holding the tracker's lock.
 */
package unnamed;

import com.fensaro.healthdisconnect.room.AppDatabase_Impl;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

public final class DatabaseSchemaCallback extends RoomOpenDelegate {
    public final AppDatabase_Impl database;

    public DatabaseSchemaCallback(AppDatabase_Impl database) {
        // Passes schema version 2 and two identity hashes. The first hash is the same string that
        // createAllTables writes into room_master_table, so changing one without the other makes
        // the stored hash disagree.
        super(2, "6818bd520243ba3ae7468b771066623e", "373ab896972688cfd514264ceb63185a");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection db) {
        // The column names, types and NOT NULL flags here must match the TableInfo expectations in
        // onValidateSchema, or validation fails right after creation.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `data_views` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `recordsJson` TEXT NOT NULL, `alwaysShowEntries` INTEGER NOT NULL, `settingsJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `data_view_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `ordering` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps just one row with that id
        // even if this runs again.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6818bd520243ba3ae7468b771066623e')");
    }

    @Override
    public void dropAllTables(SQLiteConnection db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `data_views`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `data_view_info`");
    }

    @Override
    public void onCreate(SQLiteConnection db) {
    }

    @Override
    public void onOpen(SQLiteConnection db) {
        ChangeTracker tracker = this.database.getChangeTracker();
        TrackerConfig config = tracker.config;
        // query_only reports whether the connection refuses writes, and its single row is read
        // before anything is modified.
        SQLiteStatement statement = db.prepare("PRAGMA query_only");
        boolean isReadOnly;
        try {
            statement.step();
            isReadOnly = statement.getBoolean(0);
        } catch (Throwable th) {
            AutoCloseableKt.closeFinally(statement, th);
            throw th;
        }
        AutoCloseableKt.closeFinally(statement, null);
        if (!isReadOnly) {
            SQLite.execSQL(db, "PRAGMA temp_store = MEMORY");
            SQLite.execSQL(db, "PRAGMA recursive_triggers = 1");
            // Dropping the table first means the CREATE ... IF NOT EXISTS that follows builds a
            // fresh, empty log table.
            SQLite.execSQL(db, "DROP TABLE IF EXISTS room_table_modification_log");
            if (config.useTempTable) {
                SQLite.execSQL(db, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // A case-sensitive removal of the word TEMP turns the same statement into a plain
                // CREATE TABLE, so the log lives in the main database when useTempTable is false.
                SQLite.execSQL(db, StringsKt.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", "", false));
            }
            TrackerState state = config.state;
            ReentrantLock lock = state.lock;
            // ready is set only while the state's lock is held and only after the log table
            // exists, so code guarded by the same lock sees it only once setup is done.
            lock.lock();
            try {
                state.ready = true;
            } finally {
                lock.unlock();
            }
        }
        // This synchronized block has an empty body: it only waits until no other thread holds
        // tracker.syncLock.
        synchronized (tracker.syncLock) {
        }
    }

    @Override
    public void onPreMigrate(SQLiteConnection db) {
        // All trigger names are collected and the statement is closed before any DROP runs, so no
        // trigger is dropped while the sqlite_master query is still open.
        List bdr = CollectionsKt.createListBuilder();
        SQLiteStatement stmt = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (stmt.step()) {
                bdr.add(stmt.getText(0));
            }
        } catch (Throwable th) {
            AutoCloseableKt.closeFinally(stmt, th);
            throw th;
        }
        AutoCloseableKt.closeFinally(stmt, null);
        ListIterator listIterator = CollectionsKt.build(bdr).listIterator(0);
        while (true) {
            ListIterator cursor = listIterator;
            if (cursor.hasNext()) {
                String triggerName = (String) cursor.next();
                // The prefix match is case-sensitive (ignoreCase is false), and every other
                // trigger is kept.
                if (StringsKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
                    SQLite.execSQL(db, "DROP TRIGGER IF EXISTS " + triggerName);
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void onPostMigrate(SQLiteConnection db) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // Each expected column gives its name, type, NOT NULL, primary-key position (1 for id, 0
        // otherwise), no default value and created-from 1, listed in the table's column order.
        Map<String, TableInfo.Column> _columnsDataViews = new LinkedHashMap<>();
        _columnsDataViews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDataViews.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsDataViews.put("recordsJson", new TableInfo.Column("recordsJson", "TEXT", true, 0, null, 1));
        _columnsDataViews.put("alwaysShowEntries", new TableInfo.Column("alwaysShowEntries", "INTEGER", true, 0, null, 1));
        _columnsDataViews.put("settingsJson", new TableInfo.Column("settingsJson", "TEXT", true, 0, null, 1));
        Set _foreignKeysDataViews = new LinkedHashSet();
        Set _indicesDataViews = new LinkedHashSet();
        TableInfo _infoDataViews = new TableInfo("data_views", _columnsDataViews, _foreignKeysDataViews, _indicesDataViews);
        TableInfo _existingDataViews = TableInfo.read(db, "data_views");
        // Any difference in columns, foreign keys or indices returns a failure at once, so
        // data_view_info is not checked when data_views already mismatches.
        if (!_infoDataViews.equals(_existingDataViews)) {
            // The message names the table and its entity class, then prints the expected and found
            // descriptions side by side.
            return new RoomOpenDelegate.ValidationResult(false, "data_views(com.fensaro.healthdisconnect.room.DataViewEntity).\n Expected:\n" + _infoDataViews + "\n Found:\n" + _existingDataViews);
        }
        Map<String, TableInfo.Column> _columnsDataViewInfo = new LinkedHashMap<>();
        _columnsDataViewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDataViewInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDataViewInfo.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, 1));
        Set _foreignKeysDataViewInfo = new LinkedHashSet();
        Set _indicesDataViewInfo = new LinkedHashSet();
        TableInfo _infoDataViewInfo = new TableInfo("data_view_info", _columnsDataViewInfo, _foreignKeysDataViewInfo, _indicesDataViewInfo);
        TableInfo _existingDataViewInfo = TableInfo.read(db, "data_view_info");
        if (!_infoDataViewInfo.equals(_existingDataViewInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "data_view_info(com.fensaro.healthdisconnect.room.DataViewInfoEntity).\n Expected:\n" + _infoDataViewInfo + "\n Found:\n" + _existingDataViewInfo);
        }
        // Both tables matched, so validation succeeds with no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
