/*
 * Schedules prefetching of consecutive items starting from a stored index, after switching the
 * current snapshot to a non-observable state and immediately restoring it.
 */
package unnamed;

public final class DataViewDaoFunction implements ItemPredicate {

    public final int mode;
    public final int viewId;

    public DataViewDaoFunction(int viewId, int i) {
        this.mode = i;
        this.viewId = viewId;
    }

    /**
     * Ignores listState and fixes mode at 5; since the switch has only a default branch, every
     * mode runs the same code.
     */
    public DataViewDaoFunction(ListState listState, int i) {
        this.mode = 5;
        this.viewId = i;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.mode;
        int i2 = this.viewId;
        switch (i) {
            default:
                PrefetchScope prefetchScope = (PrefetchScope) input;
                StateSnapshot snapshot = SaveableStateUtils.currentSnapshot();
                ItemPredicate readObserver = null;
                if (snapshot != null) {
                    readObserver = snapshot.getReadObserver();
                }
                SaveableStateUtils.restoreNonObservable(snapshot, SaveableStateUtils.makeCurrentNonObservable(snapshot), readObserver);
                // An unknown count (-1) falls back to prefetching two items.
                int count = prefetchScope.itemCount;
                if (count == -1) {
                    count = 2;
                }
                // With viewId 10 and count 3, items 10, 11 and 12 are scheduled; a count of 0
                // schedules nothing.
                for (int i3 = 0; i3 < count; i3++) {
                    prefetchScope.schedulePrefetch(i2 + i3);
                }
                return Unit.INSTANCE;
        }
    }
}
