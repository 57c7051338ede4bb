/*
 * Weak reference to a value, so holding it does not stop the value from being garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference {

	public WeakValueRef(final Object obj) {
		super(obj);
	}
}
