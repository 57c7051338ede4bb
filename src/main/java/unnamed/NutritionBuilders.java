/*
 * Static helpers, each forwarding one mass value to the matching setter on a Health Connect
 * NutritionRecord.Builder: folate, folic acid and iodine.
 */
package unnamed;

import android.health.connect.datatypes.NutritionRecord;
import android.health.connect.datatypes.units.Mass;

public abstract class NutritionBuilders {
    public static void putFolate(NutritionRecord.Builder builder, Mass mass) {
        builder.setFolate(mass);
    }

    public static void putFolicAcid(NutritionRecord.Builder builder, Mass mass) {
        builder.setFolicAcid(mass);
    }

    public static void putIodine(NutritionRecord.Builder builder, Mass mass) {
        builder.setIodine(mass);
    }
}
