package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;

import kotlin.reflect.KProperty;

public final class DataStores {

    public static final KProperty[] dataStores;

    public static DataStore getMigrationStateStore(Context context) {
        // Throws NullPointerException for a null context before any lookup.
        context.getClass();
        // Index 2 is the migration-state entry, so the array order set in the static block must
        // not change.
        return (DataStore) i20.n.a(context, dataStores[2]);
    }

    static {
        c12 dataViewInfoDataStore = new c12(DataStores.class, "dataViewInfoDataStore", "getDataViewInfoDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        dataStores = new KProperty[] {
                dataViewInfoDataStore,
                new c12(DataStores.class, "dataViewDataStore", "getDataViewDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"),
                new c12(DataStores.class, "migrationStateDataStore", "getMigrationStateDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
        };
    }
}
