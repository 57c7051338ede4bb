/*
 * Stores FloatKeyPair entries in an ItemCache under int keys; addEntry pairs each value with the
 * default easing and returns it, and durationMillis starts at 300.
 */
package unnamed;

public final class EntryList {
    public int durationMillis = 300;
    public final ItemCache entries;

    public EntryList() {
        ItemCache empty = ItemCaches.EMPTY;
        this.entries = new ItemCache();
    }

    public final FloatKeyPair addEntry(Float f, int i) {
        FloatKeyPair entry = new FloatKeyPair(f, Easings.DEFAULT);
        entries.put(i, entry);
        return entry;
    }
}
