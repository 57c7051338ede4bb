/*
 * Immutable value holding an id, a name and an ordering, with equality and hashing over all three
 * fields.
 */
package unnamed;

public final class DataViewInfo {
    public final int id;
    public final String name;
    public final int ordering;

    /**
     * Arguments come in the order id, ordering, name, which differs from the field order.
     */
    public DataViewInfo(int id, int ordering, String name) {
        this.id = id;
        this.name = name;
        this.ordering = ordering;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DataViewInfo)) return false;
        DataViewInfo dataViewInfo = (DataViewInfo) obj;
        if (this.id != dataViewInfo.id) return false;
        // The name comparison tolerates null on either side.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, dataViewInfo.name)) return false;
        return this.ordering == dataViewInfo.ordering;
    }

    @Override
    public final int hashCode() {
        // Example: id 1, ordering 2 and name hash h give ((h + 31) * 31) + 2.
        return Integer.hashCode(this.ordering) + ((this.name.hashCode() + (Integer.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text is labelled DataViewInfoEntity, not DataViewInfo.
        return "DataViewInfoEntity(id=" + this.id + ", name=" + this.name + ", ordering=" + this.ordering + ")";
    }
}
