/*
 * Nine shared ConstantSlot instances, each built with the same value 27; the constructor only
 * forwards its argument to SlotBase.
 */
package unnamed;

public final class ConstantSlot extends SlotBase {
    /**
     * The slots are distinct objects, so only identity tells them apart.
     */
    public static final ConstantSlot SLOT_0 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_1 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_2 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_3 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_4 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_5 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_6 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_7 = new ConstantSlot(27);
    public static final ConstantSlot SLOT_8 = new ConstantSlot(27);

    public ConstantSlot(int i) {
        super(i);
    }
}
