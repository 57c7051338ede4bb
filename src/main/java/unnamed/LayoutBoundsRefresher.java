/*
 * Re-applies the layout-bounds debug setting to every registered owner view while holding the
 * registry lock. On API 30 and above, each view is sent a LayoutBoundsTask with mode 3 with no
 * check. On older APIs, each view's flag is re-read from the system and set, and a mode 2 task is
 * posted only when the flag changed. Posting queues the work on each view, so it runs outside the
 * lock.
 */
package unnamed;

import android.os.Build;

public final class LayoutBoundsRefresher implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ViewRegistry viewRegistry = OwnerView.VIEW_REGISTRY;
        // The lock is held while the items array and size are read and iterated, so the registry
        // cannot change during the loop.
        synchronized (viewRegistry) {
            int i = Build.VERSION.SDK_INT;
            Object[] objArr = viewRegistry.items;
            // Only the first size slots are valid; the backing array may be longer.
            int i2 = viewRegistry.size;
            if (i >= 30) {
                for (int i3 = 0; i3 < i2; i3++) {
                    OwnerView ownerView = (OwnerView) objArr[i3];
                    ownerView.post(new LayoutBoundsTask(ownerView, 3));
                }
            } else {
                for (int i4 = 0; i4 < i2; i4++) {
                    OwnerView ownerView2 = (OwnerView) objArr[i4];
                    // The old value is captured before the setter runs, so the change check
                    // compares the previous and the new setting.
                    boolean showLayoutBounds = ownerView2.getShowLayoutBounds();
                    Class cls = OwnerView.VIEW_CLASS;
                    ownerView2.setShowLayoutBounds(SystemUtil.isShowLayoutBoundsEnabled());
                    if (showLayoutBounds != ownerView2.getShowLayoutBounds()) {
                        ownerView2.post(new LayoutBoundsTask(ownerView2, 2));
                    }
                }
            }
        }
    }
}
