/*
 * Runs one fixed, parameterless SQL statement against a SQLiteConnection, chosen by mode. Modes 18
 * to 25 list view ids, count and clear the data_views and data_view_info tables, read the highest
 * ordering, and load all DataViewInfo rows by ordering. Each branch prepares its statement, steps
 * it, reads the columns it needs and closes it in a finally block. The caller supplies the
 * connection. The result is a List, an Integer, an int or Unit, depending on mode.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Room's DAO query bodies without parameters (moved from ContextDbFunction, modes 18-25). */
public final class DaoQueryBlock implements Function1<Object, Object> {

    /**
     * Fixed at construction. Only 18 through 25 are handled, and any other value throws when
     * invoked.
     */
    public final int mode;

    public DaoQueryBlock(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object input) {
  switch (this.mode) {
    case 18:
SQLiteConnection database = (SQLiteConnection) input;
// getClass on a null connection throws NullPointerException before any SQL is prepared.
database.getClass();
// An empty table gives an empty list. Ids are narrowed to int by the cast.
SQLiteStatement statement = database.prepare("SELECT id FROM data_views");
                // Closing in finally releases the statement even when stepping or reading throws.
                try {
                    ArrayList result = new ArrayList();
                    while (statement.step()) {
                        // Each id is boxed as an Integer, so the result is a List of Integer in
                        // the order SQLite returns the rows.
                        Integer item = (int) statement.getLong(0);
                        result.add(item);
                    }
                    return result;
                } finally {
                    statement.close();
                }
    case 19:
SQLiteConnection database4 = (SQLiteConnection) input;
database4.getClass();
SQLiteStatement statement4 = database4.prepare("DELETE FROM data_views");
                try {
                    // A single step runs the delete. It yields no row, so the step result is not
                    // checked.
                    statement4.step();
                    return Unit.INSTANCE;
                } finally {
                    statement4.close();
                }
    case 20:
SQLiteConnection database3 = (SQLiteConnection) input;
database3.getClass();
// Example: orderings 0, 3 and 5 give 5. The long is narrowed to int before boxing.
SQLiteStatement statement3 = database3.prepare("SELECT MAX(ordering) FROM data_view_info");
                try {
                    Integer item;
                    // MAX over an empty table still returns one row holding NULL, so the isNull
                    // check gives null instead of 0.
                    if (!statement3.step() || statement3.isNull(0)) {
                        item = null;
                    } else {
                        item = (int) statement3.getLong(0);
                    }
                    return item;
                } finally {
                    statement3.close();
                }
    case 21:
SQLiteConnection database2 = (SQLiteConnection) input;
database2.getClass();
SQLiteStatement statement2 = database2.prepare("SELECT COUNT(*) FROM data_view_info");
                try {
                    int _result;
                    // COUNT(*) always yields one row, so the else branch is only a guard.
                    if (statement2.step()) {
                        _result = (int) statement2.getLong(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    statement2.close();
                }
    case 22:
SQLiteConnection database6 = (SQLiteConnection) input;
database6.getClass();
// Same pattern as mode 21, applied to data_views; an empty table gives 0.
SQLiteStatement statement6 = database6.prepare("SELECT COUNT(*) FROM data_views");
                try {
                    int _result;
                    if (statement6.step()) {
                        _result = (int) statement6.getLong(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    statement6.close();
                }
    case 23:
SQLiteConnection database5 = (SQLiteConnection) input;
database5.getClass();
// Removes every row of data_view_info in one step and, like mode 19, returns Unit.
SQLiteStatement statement5 = database5.prepare("DELETE FROM data_view_info");
                try {
                    statement5.step();
                    return Unit.INSTANCE;
                } finally {
                    statement5.close();
                }
    case 24:
SQLiteConnection database8 = (SQLiteConnection) input;
database8.getClass();
// Because columns are found by name, their position in the table does not matter and any extra
// columns are ignored.
SQLiteStatement statement8 = database8.prepare("SELECT * FROM data_view_info ORDER BY ordering ASC");
                try {
                    // Columns are looked up by name once, before the loop. A missing column throws
                    // before any row is read.
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "id");
                    int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "name");
                    int _cursorIndexOfOrdering = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "ordering");
                    ArrayList result = new ArrayList();
                    while (statement8.step()) {
                        // The constructor takes id, ordering, name, which is not the order the
                        // columns are looked up in.
                        DataViewInfo item = new DataViewInfo((int) statement8.getLong(_cursorIndexOfId), (int) statement8.getLong(_cursorIndexOfOrdering), statement8.getText(_cursorIndexOfName));
                        result.add(item);
                    }
                    return result;
                } finally {
                    statement8.close();
                }
    case 25:
SQLiteConnection database7 = (SQLiteConnection) input;
database7.getClass();
SQLiteStatement statement7 = database7.prepare("SELECT * FROM data_view_info ORDER BY ordering ASC");
                try {
                    // Mode 25 runs the same query and mapping as mode 24, so both return the same
                    // list of DataViewInfo ordered by ascending ordering.
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "id");
                    int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "name");
                    int _cursorIndexOfOrdering = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "ordering");
                    ArrayList result = new ArrayList();
                    while (statement7.step()) {
                        // Rows that share an ordering value come back in an order SQL does not
                        // define.
                        DataViewInfo item = new DataViewInfo((int) statement7.getLong(_cursorIndexOfId), (int) statement7.getLong(_cursorIndexOfOrdering), statement7.getText(_cursorIndexOfName));
                        result.add(item);
                    }
                    return result;
                } finally {
                    statement7.close();
                }
    default:
// The message carries the unhandled mode value.
throw new IllegalArgumentException("mode " + this.mode);
  }
    }
}
