/*
 * Exposes the mass of a BodyWaterMassRecord as a property object; one shared static instance's get
 * reads that mass from a record.
 */
package unnamed;

import androidx.health.connect.client.records.BodyWaterMassRecord;

public final class BodyWaterMassProperty extends PropertyBase {
    public static final BodyWaterMassProperty mass = new BodyWaterMassProperty(BodyWaterMassRecord.class, "mass",
            "getMass()Landroidx/health/connect/client/units/Mass;", 0);

    @Override
    public final Object get(Object record) {
        return ((BodyWaterMassRecord) record).getMass();
    }

    public BodyWaterMassProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }
}
