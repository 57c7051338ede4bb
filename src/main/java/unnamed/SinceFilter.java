package unnamed;

import java.time.Instant;

/**
 * Keeps the chart's samples at or after a cutoff instant {@code val}: case 12 of the first commit's merged
 * ActionDispatcher (the data view's "since" filter).
 */
public final class SinceFilter implements Transform {
    public final Object val;

    public SinceFilter(Object val) {
        this.val = val;
    }

    @Override
    public final Object invoke(Object p1) {
            boolean notMatched = false;
            Instant cutoff = (Instant) val;
            DataPoint sample = (DataPoint) p1;
            // A null cutoff keeps every sample; otherwise samples at or after the cutoff are kept.
            return cutoff == null || !sample.time.isBefore(cutoff) ? true : notMatched;
    }
}
