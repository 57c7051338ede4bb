/*
 * Looks up the platform accessibility service from the given Context and keeps it, cast to
 * AccessibilityManager, in a public final field.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateHolder implements AccessibilityProvider {
    public final AccessibilityManager accessibilityManager;

    public AccessibilityStateHolder(Context context) {
        Object systemService = context.getSystemService("accessibility");
        this.accessibilityManager = (AccessibilityManager) systemService;
    }
}
