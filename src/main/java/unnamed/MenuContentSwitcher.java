/*
 * This callback is chosen by index and takes a composer and an int flag word. Cases 1, 2, 4, 5 and
 * 6 call mz0.h with the stored action when the composer's S check passes, and call V otherwise.
 * These cases differ only in their seventh argument: e60.k, e60.l, mz0.k, hw2.f or hw2.g. Case 7
 * calls n6.m with the action no matter what the flags hold. Both constructors set the same two
 * fields.
 */
package unnamed;

public final class MenuContentSwitcher implements xn0 {

    public final int index;
    public final in0 action;

    public MenuContentSwitcher(int index, in0 action) {
        this.index = index;
        this.action = action;
    }

    /**
     * The byte only tells this constructor apart from the (int, in0) one.
     */
    public MenuContentSwitcher(in0 action, int index, byte b) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ey2 unit = ey2.a;
        dg1 modifierCompanion = dg1.a;
        switch (index) {
            case 1:
                ro0 composer2 = (ro0) obj;
                int intValue = (Integer) obj2;
                // S receives bit 0 of the flags and whether the low two bits are anything other
                // than 2. Flags 2 gives (0, false), so V runs in place of mz0.h.
                if(composer2.S(intValue & 1, (intValue & 3) != 2)) {
                    // The values 805306368 and 510 are passed unchanged in every mz0.h case.
                    mz0.h(action, null, false, null, null, null, e60.k, composer2, 805306368, 510);
                }
                else {
                    composer2.V();
                }
                return unit;
            case 2:
                ro0 composer3 = (ro0) obj;
                int intValue2 = (Integer) obj2;
                if(composer3.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    mz0.h(action, null, false, null, null, null, e60.l, composer3, 805306368, 510);
                }
                else {
                    composer3.V();
                }
                return unit;
            case 4:
                ro0 composer5 = (ro0) obj;
                int intValue4 = (Integer) obj2;
                if(composer5.S(intValue4 & 1, (intValue4 & 3) != 2)) {
                    mz0.h(action, null, false, null, null, null, mz0.k, composer5, 805306368, 510);
                }
                else {
                    composer5.V();
                }
                return unit;
            case 5:
                ro0 composer6 = (ro0) obj;
                int intValue5 = (Integer) obj2;
                if(composer6.S(intValue5 & 1, (intValue5 & 3) != 2)) {
                    mz0.h(action, null, false, null, null, null, hw2.f, composer6, 805306368, 510);
                }
                else {
                    composer6.V();
                }
                return unit;
            case 6:
                ro0 composer7 = (ro0) obj;
                int intValue6 = (Integer) obj2;
                if(composer7.S(intValue6 & 1, (intValue6 & 3) != 2)) {
                    mz0.h(action, null, false, null, null, null, hw2.g, composer7, 805306368, 510);
                }
                else {
                    composer7.V();
                }
                return unit;
            case 7:
                ro0 composer8 = (ro0) obj;
                ((Integer) obj2).getClass();
                // The flags were only unboxed, which throws on null; n6.m runs regardless of them,
                // with jy.Z(1) as its last argument.
                n6.m(action, composer8, jy.Z(1));
                return unit;
        }
    }
}
