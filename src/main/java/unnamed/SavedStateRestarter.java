/*
 * Registers itself under the key androidx.savedstate.Restarter when built. When saving, it writes
 * the class names to restore into a bundle under classes_to_restore.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashSet;

public final class SavedStateRestarter implements SavedStateProvider {
    /**
     * A LinkedHashSet drops duplicate names and keeps insertion order for the saved list.
     */
    public final LinkedHashSet<String> classesToRestore = new LinkedHashSet<>();

    public SavedStateRestarter(SavedStateRegistry registry) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = UiHelpers.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
        // An empty set still writes an empty list under the key.
        BundleUtil.putStringArrayList(bundle, "classes_to_restore", CollectionUtil.toList(classesToRestore));
        return bundle;
    }
}
