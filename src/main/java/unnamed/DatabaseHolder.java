/*
 * Serves DbHelper through an OpenHelperImpl that a LazyValue creates on first need, using an
 * Initializer that is given this holder. getWritableDatabase forces that creation. The write-ahead
 * setter and close act on the helper only if it already exists, and the setter also stores the
 * flag in writeAheadEnabled.
 */
package unnamed;

import android.content.Context;

public final class DatabaseHolder implements DbHelper {
    public final Context context;
    public final String databaseName;
    public final DbCallback callback;
    public final LazyValue lazyDelegate;
    public boolean writeAheadEnabled;

    public DatabaseHolder(Context context, String databaseName, DbCallback callback) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.lazyDelegate = new LazyValue(new Initializer(12, this));
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        // Checking the lazy state first avoids building the helper just to change a setting.
        if (this.lazyDelegate.state != Sentinels.UNINITIALIZED) {
            OpenHelperImpl sQLiteOpenHelper = (OpenHelperImpl) this.lazyDelegate.getValue() ;
            sQLiteOpenHelper.setWriteAheadLoggingEnabled(enabled);
        }
        this.writeAheadEnabled = enabled;
    }


    @Override
    public final Database getWritableDatabase() {
        OpenHelperImpl sQLiteOpenHelper = (OpenHelperImpl) this.lazyDelegate.getValue();
        return sQLiteOpenHelper.getDatabase(true);
    }

    @Override
    public final void close() {
        // If the helper was never created, close does nothing rather than opening it only to shut
        // it.
        if (this.lazyDelegate.state != Sentinels.UNINITIALIZED) {
            OpenHelperImpl sQLiteOpenHelper = (OpenHelperImpl) this.lazyDelegate.getValue();
            sQLiteOpenHelper.close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;

    }
}
