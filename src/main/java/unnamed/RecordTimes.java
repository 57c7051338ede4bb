package unnamed;

import androidx.health.connect.client.records.InstantaneousRecord;
import androidx.health.connect.client.records.IntervalRecord;
import androidx.health.connect.client.records.Record;

import java.time.Instant;

/** When a record happened: its time, or the start of its interval. */
public final class RecordTimes {
    private RecordTimes() {
    }

    public static Instant of(Record record) {
        if (record instanceof InstantaneousRecord) {
            return ((InstantaneousRecord) record).getTime();
        }
        return ((IntervalRecord) record).getStartTime();
    }
}
