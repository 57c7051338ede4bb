/*
 * Iterates by index over an IndexedMap's keys or values, or over an IndexedSet's items, and can
 * remove the element it last returned. The end index is the container's size taken at construction
 * and is lowered by each remove, so elements added after creation are not visited.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, MutableIteratorMarker {
    public int cursor = 0;
    public boolean canRemove = false;
    /**
     * Exclusive end index, starting at the size passed in.
     */
    public int limit;
    /**
     * 0 walks map keys, 1 walks map values, and any other value walks set items.
     */
    public int kind = 0;
    public Object source;

    public IndexedIterator(IndexedSet map) {
        this(map.size);
        this.kind = 2;
        this.source = map;
    }

    public IndexedIterator(IndexedMap list, int kind) {
        this(list.size);
        this.kind = kind;
        this.source = list;
    }

    @Override
    public boolean hasNext() {
        return this.cursor < this.limit;
    }

    @Override
    public Object next() {
        Object res;

        if (hasNext()) {
            switch (this.kind) {
                case 0:
                    res = ((IndexedMap) this.source).keyAt(this.cursor); // key
                    break;
                case 1:
                    res = ((IndexedMap) this.source).valueAt(this.cursor); // value
                    break;
                default:
                    res = ((IndexedSet) this.source).items[this.cursor]; // element
                    break;
            }
            this.cursor++;
            this.canRemove = true;
            return res;
        }

        // Past the end, Errors.noSuchElement is called; the null return is reached only if that
        // call returns.
        Errors.noSuchElement();
        return null;
    }

    @Override
    public void remove() {
        if (this.canRemove) {
            // Stepping back to the index just returned targets that element, and since limit also
            // drops, the next call to next() reads the same index again. For example, with size 3,
            // two next() calls leave cursor at 2; remove then deletes index 1, leaving cursor 1
            // and limit 2.
            this.cursor--;
            switch (this.kind) {
                case 0:
                    ((IndexedMap) this.source).removeAt(this.cursor);
                    break;
                case 1:
                    ((IndexedMap) this.source).removeAt(this.cursor);
                    break;
                default:
                    ((IndexedSet) this.source).removeAt(this.cursor);
                    break;
            }
            this.limit --;
            // Cleared so that a second remove without a new next() fails.
            this.canRemove = false;
            return;
        }

        Errors.illegalState("Call next() before removing an element.");
    }

    /**
     * Leaves kind at 0 and source null; the other constructors fill them in.
     */
    public IndexedIterator(int limit) {
        this.limit = limit;
    }

}
