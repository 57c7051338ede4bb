/*
 * Gives a native KeyEvent value semantics: equality and hashing go through the wrapped event, and
 * toString prints it inside a KeyEvent(...) label.
 */
package unnamed;

import android.view.KeyEvent;

/** Wraps a native Android key event. */
public final class ComposeKeyEvent {

    public final KeyEvent nativeEvent;

    public ComposeKeyEvent(final KeyEvent kotlin_keyevent) {
        nativeEvent = kotlin_keyevent;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof ComposeKeyEvent)) {
            return false;
        } else {
            final ComposeKeyEvent composekeyevent = (ComposeKeyEvent) obj;
            return ObjectsKt.areEqual(nativeEvent, composekeyevent.nativeEvent);
        }
    }

    @Override
    public final int hashCode() {
        // Uses the wrapped event's hash, the same event that equals compares.
        return nativeEvent.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + nativeEvent + ")";
    }
}
