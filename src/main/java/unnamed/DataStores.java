/*
 * Holds Kotlin property references for three Context-to-DataStore getters, at indices 0 to 2.
 * getMigrationStateStore passes the third reference as the property argument when it reads
 * DataStoreDelegates.migrationState.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class DataStores {

    public static final KProperty[] dataStores;

    public static DataStore getMigrationStateStore(Context context) {
        // getClass() serves as a null check: a null context throws NullPointerException here,
        // before the delegate is read.
        context.getClass();
        // Index 2 is the migrationStateDataStore reference, so reordering the array would hand the
        // delegate a different property.
        return (DataStore) DataStoreDelegates.migrationState.getValue(context, dataStores[2]);
    }

    static {
        // Each reference gives a property name and its JVM getter signature, which takes a Context
        // and returns a DataStore.
        PropertyReference1Impl dataViewInfoDataStore = new PropertyReference1Impl(DataStores.class, "dataViewInfoDataStore", "getDataViewInfoDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        dataStores = new KProperty[] {
                dataViewInfoDataStore,
                new PropertyReference1Impl(DataStores.class, "dataViewDataStore", "getDataViewDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0),
                new PropertyReference1Impl(DataStores.class, "migrationStateDataStore", "getMigrationStateDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)
        };
    }
}
