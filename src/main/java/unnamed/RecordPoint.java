package unnamed;

import androidx.health.connect.client.records.Record;

import java.time.Instant;

/**
 * ViewContentLambda kind 2, moved here: a record and its time become a chart point through the
 * value transform, with the series label and unit passed along.
 */
public final class RecordPoint implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;

    public RecordPoint(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
                Record record = (Record) obj;
                Instant instant = (Instant) obj3;
                Transform transform = (Transform) obj6;
                String str = (String) obj5;
                String str2 = (String) obj4;
                // Not composable. The transform result must be a Number, or the cast throws, and
                // the two strings pass through unchanged.
                return new DataPoint(instant, ((Number) transform.invoke(record)).doubleValue(), str, str2);
    }
}
