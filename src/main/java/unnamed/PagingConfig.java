/*
 * Holds a fixed paging setup: a PagingLoader source, a TimeRange, an empty excluded-key set, a
 * placeholders flag, a positive page size and an optional label. The constructor resolves
 * defaulted parameters from a bit mask, and equals and hashCode both cover all six fields.
 */
package unnamed;

import java.util.Set;

public final class PagingConfig {
    public final PagingLoader source;
    public final TimeRange loader;
    public final Set excludedKeys;
    public final boolean placeholders;
    public final int pageSize;
    public final String label;

    public PagingConfig(PagingLoader pagingLoader, TimeRange timeRange, int i, String str, int i2) {
        // Throws NullPointerException at once if pagingLoader is null.
        pagingLoader.getClass();
        // Bits of i2 mark the parameters left at their default values.
        boolean placeholders = (i2 & 8) != 0;
        // For example, i2 = 0x28 gives placeholders true and label null, while i2 = 0 gives
        // placeholders false and keeps str.
        String label = (i2 & 0x20) != 0 ? null : str;
        this.source = pagingLoader;
        this.loader = timeRange;
        this.excludedKeys = EmptyCollections.EMPTY_SET;
        this.placeholders = placeholders;
        this.pageSize = i;
        this.label = label;
        // All fields are assigned before this check, and any page size of 0 or less fails it.
        if (i <= 0) {
            Checks.failArgument("pageSize must be positive.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class type = obj != null ? obj.getClass() : null;
        // Requires the exact PagingConfig class, so null and objects of any other type return
        // false.
        if (PagingConfig.class.equals(type)) {
            PagingConfig other = (PagingConfig) obj;
            if (UiHelpers.areEqual(this.source, other.source) && this.loader.equals(other.loader)
                    && this.excludedKeys.equals(other.excludedKeys) && this.placeholders == other.placeholders
                    && this.pageSize == other.pageSize && UiHelpers.areEqual(this.label, other.label)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the same fields that equals compares; a null label
        // contributes 0, and the trailing Integer.hashCode(0) also adds 0.
        int sourceHash = this.source.hashCode() * 31;
        int loaderHash = (this.loader.hashCode() + sourceHash) * 31;
        int flagsHash = (MiscHelpers.hashBoolean((this.excludedKeys.hashCode() + loaderHash) * 31, 31, this.placeholders)
                + this.pageSize) * 31;
        String label2 = this.label;
        int labelHash = (flagsHash + (label2 != null ? label2.hashCode() : 0)) * 31;
        return Integer.hashCode(0) + labelHash;
    }
}
