package unnamed;

import android.content.Context;

public final class DataStores {

    public static final h21[] dataStores;

    public static b00 getMigrationStateStore(Context context) {
        // Throws NullPointerException for a null context before any lookup.
        context.getClass();
        // Index 2 is the migration-state entry, so the array order set in the static block must
        // not change.
        return (b00) i20.n.a(context, dataStores[2]);
    }

    static {
        c12 dataViewInfoDataStore = new c12(DataStores.class, "dataViewInfoDataStore", "getDataViewInfoDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        e52.a.getClass();
        dataStores = new h21[] {
                dataViewInfoDataStore,
                new c12(DataStores.class, "dataViewDataStore", "getDataViewDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"),
                new c12(DataStores.class, "migrationStateDataStore", "getMigrationStateDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
        };
    }
}
