/*
 * Supplies the concrete Room database behind AppDatabase. It builds the open delegate and an
 * invalidation tracker over the data_views and data_view_info tables, and clears both tables on
 * request. It also hands out one lazily created ViewDataDao and a ChangeTracker made with the
 * instance.
 */
package com.fensaro.healthdisconnect.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import unnamed.ChangeTracker;
import unnamed.DatabaseSchemaCallback;
import unnamed.ViewDataDao;
import unnamed.ViewDataDao_Impl;

/** What Room generates for AppDatabase, around the first commit's open delegate and DAO. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so a DAO published by one thread is seen fully built by the unsynchronized read in
     * getViewDataDao.
     */
    private volatile ViewDataDao _viewDataDao;

    private final ChangeTracker _changeTracker = new ChangeTracker();

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new DatabaseSchemaCallback(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final Map<String, String> _shadowTablesMap = new HashMap<>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow tables or views are mapped, so observers are notified only for these two named
        // tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data_views", "data_view_info");
    }

    @Override
    public void clearAllTables() {
        super.performClear(false, "data_views", "data_view_info");
    }

    public ChangeTracker getChangeTracker() {
        return _changeTracker;
    }

    @Override
    public ViewDataDao getViewDataDao() {
        if (_viewDataDao != null) {
            return _viewDataDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both pass the first null check
            // still create only one DAO.
            if (_viewDataDao == null) {
                _viewDataDao = new ViewDataDao_Impl(this);
            }
            return _viewDataDao;
        }
    }
}
