/*
 * Static helpers that set the zone offset on two Health Connect record builders. Only the start
 * offset is set for menstruation periods.
 */
package unnamed;

import android.health.connect.datatypes.IntermenstrualBleedingRecord;
import android.health.connect.datatypes.MenstruationPeriodRecord;

import java.time.ZoneOffset;

public abstract class RecordZoneOffsets {
    public static void setIntermenstrualZoneOffset(IntermenstrualBleedingRecord.Builder builder, ZoneOffset zoneOffset) {
        builder.setZoneOffset(zoneOffset);
    }

    public static void setMenstruationStartZoneOffset(MenstruationPeriodRecord.Builder builder, ZoneOffset zoneOffset) {
        builder.setStartZoneOffset(zoneOffset);
    }
}
