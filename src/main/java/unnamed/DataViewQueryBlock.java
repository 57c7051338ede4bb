/*
 * Runs one of five SQLite operations on the connection passed to invoke, with the bound id as the
 * only parameter. Modes 0 and 3 delete a row from data_views or data_view_info and return Unit.
 * Modes 1 and 2 read a data_views row into a DataViewEntity, and mode 4 reads a data_view_info row
 * into a DataViewInfo. Each mode prepares its own statement and closes it in a finally block, so
 * the statement is released whether the step returns, a column lookup throws or the query is
 * empty. Any other mode throws IllegalArgumentException.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.fensaro.healthdisconnect.room.DataViewEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Room's DAO query bodies for one bound id (moved from DataViewDaoFunction, modes 0-4). */
public final class DataViewQueryBlock implements Function1<Object, Object> {

    /**
     * Chooses the operation in invoke; only 0 to 4 are handled.
     */
    public final int mode;
    public final int viewId;

    /**
     * The mode is the second argument, after the id; for example new DataViewQueryBlock(7, 3)
     * deletes the data_view_info row whose id is 7.
     */
    public DataViewQueryBlock(int viewId, int i) {
        this.mode = i;
        this.viewId = viewId;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.mode;
        int i2 = this.viewId;
        switch (i) {
            case 0:
                SQLiteConnection db = (SQLiteConnection) input;
                // Calling getClass on the cast input throws NullPointerException when the
                // connection is null, before any statement is prepared.
                db.getClass();
                SQLiteStatement _stmt = db.prepare("DELETE FROM data_views WHERE id = ?");
                try {
                    // Parameter indexes are 1-based, so 1 binds the single "?".
                    _stmt.bindLong(1, i2);
                    // Stepping a DELETE runs it; when no row has the id, nothing is removed and
                    // Unit is still returned.
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            case 1:
                SQLiteConnection db1 = (SQLiteConnection) input;
                db1.getClass();
                // This returns null when no row matches, while mode 2 throws in that case.
                SQLiteStatement _stmt1 = db1.prepare("SELECT * FROM data_views WHERE id = ? LIMIT 1");
                try {
                    _stmt1.bindLong(1, i2);
                    // Each lookup throws if the result has no column by that name, so a table
                    // without one of these five columns fails here, before any row is read.
                    int _cursorIndexOfId1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "id");
                    int _cursorIndexOfType1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "type");
                    int _cursorIndexOfRecordsJson1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "recordsJson");
                    int _cursorIndexOfAlwaysShowEntries1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "alwaysShowEntries");
                    int _cursorIndexOfSettingsJson1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "settingsJson");
                    DataViewEntity _result1;
                    // step is true only when a row is available, so at most the first matching row
                    // becomes the entity.
                    if (_stmt1.step()) {
                        // The id is read as a long and narrowed to int, matching the int viewId
                        // that was bound.
                        int id = (int) _stmt1.getLong(_cursorIndexOfId1);
                        String type = _stmt1.getText(_cursorIndexOfType1);
                        String recordsJson = _stmt1.getText(_cursorIndexOfRecordsJson1);
                        // The flag is stored as an integer, and any nonzero value reads as true.
                        boolean alwaysShowEntries = ((int) _stmt1.getLong(_cursorIndexOfAlwaysShowEntries1)) != 0;
                        String settingsJson = _stmt1.getText(_cursorIndexOfSettingsJson1);
                        // The entity gets the five column values in the order id, type,
                        // recordsJson, flag, settingsJson.
                        _result1 = new DataViewEntity(id, type, recordsJson, alwaysShowEntries, settingsJson);
                    } else {
                        _result1 = null;
                    }
                    return _result1;
                } finally {
                    _stmt1.close();
                }
            case 2:
                SQLiteConnection db9 = (SQLiteConnection) input;
                db9.getClass();
                // There is no LIMIT, but only the first row is read.
                SQLiteStatement _stmt9 = db9.prepare("SELECT * FROM data_views WHERE id = ?");
                try {
                    _stmt9.bindLong(1, i2);
                    int _cursorIndexOfId9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "id");
                    int _cursorIndexOfType9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "type");
                    int _cursorIndexOfRecordsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "recordsJson");
                    int _cursorIndexOfAlwaysShowEntries = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "alwaysShowEntries");
                    int _cursorIndexOfSettingsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "settingsJson");
                    DataViewEntity _result;
                    if (_stmt9.step()) {
                        int id = (int) _stmt9.getLong(_cursorIndexOfId9);
                        String type = _stmt9.getText(_cursorIndexOfType9);
                        String recordsJson = _stmt9.getText(_cursorIndexOfRecordsJson);
                        boolean z9 = ((int) _stmt9.getLong(_cursorIndexOfAlwaysShowEntries)) != 0;
                        String settingsJson = _stmt9.getText(_cursorIndexOfSettingsJson);
                        _result = new DataViewEntity(id, type, recordsJson, z9, settingsJson);
                    } else {
                        _result = null;
                    }
                    // Returning inside try still runs finally, so the statement is closed before
                    // the caller gets the entity.
                    if (_result != null) {
                        return _result;
                    }
                } finally {
                    _stmt9.close();
                }
                // This is reached only when no row matched, after the statement has already been
                // closed.
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.fensaro.healthdisconnect.room.DataViewEntity'.");
            case 3:
                SQLiteConnection db10 = (SQLiteConnection) input;
                db10.getClass();
                // Same as mode 0, but on the data_view_info table.
                SQLiteStatement _stmt10 = db10.prepare("DELETE FROM data_view_info WHERE id = ?");
                try {
                    _stmt10.bindLong(1, i2);
                    _stmt10.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt10.close();
                }
            case 4:
                SQLiteConnection db11 = (SQLiteConnection) input;
                db11.getClass();
                SQLiteStatement _stmt11 = db11.prepare("SELECT * FROM data_view_info WHERE id = ? LIMIT 1");
                try {
                    _stmt11.bindLong(1, i2);
                    // Only three columns are looked up here, and the entity takes them in a
                    // different order than they are fetched.
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt11, "id");
                    int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt11, "name");
                    int _cursorIndexOfOrdering = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt11, "ordering");
                    DataViewInfo _result;
                    if (_stmt11.step()) {
                        // DataViewInfo takes the id, then ordering, then name, so the name text
                        // goes last although its index was looked up second.
                        _result = new DataViewInfo((int) _stmt11.getLong(_cursorIndexOfId), (int) _stmt11.getLong(_cursorIndexOfOrdering), _stmt11.getText(_cursorIndexOfName));
                    } else {
                        _result = null;
                    }
                    // Null means no data_view_info row has the id.
                    return _result;
                } finally {
                    _stmt11.close();
                }
            // Reached for any mode outside 0 to 4; the message carries the value, for example
            // "mode 5".
            default:
                throw new IllegalArgumentException("mode " + i);
        }
    }
}
