/*
 * Static helpers that set the start or end zone offset on a given Android Health Connect
 * SpeedRecord.Builder, mutating it in place; noOp does nothing.
 */
package unnamed;

import android.health.connect.datatypes.SpeedRecord;

import java.time.ZoneOffset;

public abstract class SpeedRecordBuilders {
    public static void noOp() {
    }

    public static void applyStartZoneOffset(SpeedRecord.Builder input, ZoneOffset zoneOffset) {
        input.setStartZoneOffset(zoneOffset);
    }

    public static void applyEndZoneOffset(SpeedRecord.Builder input, ZoneOffset zoneOffset) {
        input.setEndZoneOffset(zoneOffset);
    }
}
