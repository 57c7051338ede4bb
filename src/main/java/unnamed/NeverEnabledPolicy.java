/*
 * Toggle policy whose isEnabled answer is fixed at false.
 */
package unnamed;

public final class NeverEnabledPolicy implements TogglePolicy {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
