/*
 * Holds a Source and an int index as an immutable pair, with no behavior of its own.
 */
package unnamed;

public final class IndexedSource implements SourceProvider {
    public final int index;
    public final Source source;

    public IndexedSource(Source source, int index) {
        this.index = index;
        this.source = source;
    }
}
