/*
 * Returns the system clock's current instant on every now call.
 */
package unnamed;

import java.time.Instant;

public final class InstantClock {
    public Instant now() {
        Instant now = Instant.now();
        return now;
    }
}
