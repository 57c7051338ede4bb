/*
 * Exposes an OpenHashSet as a java.util.Set; base and table hold the same instance, with queries
 * going through base and changes through table. addAll and removeAll work on the table's arrays
 * directly instead of calling its add and remove, so they must keep the element, metadata and link
 * layout the table uses. Both report a change by comparing size before and after.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SetView implements MutableSetMarker, Set, MappedMarker {
    public final OpenHashSet base;
    public final OpenHashSet table;

    public SetView(OpenHashSet base) {
        this.base = base;
        this.table = base;
    }

    public boolean add(Object element) {
        return this.table.add(element);
    }

    public boolean addAll(Collection elements) {
        Iterable iterable = (Iterable) elements;
        OpenHashSet table = this.table;
        int previousSize = table.size;
        for (Object element : iterable) {
            int sizeBefore = table.size;
            // The size comparison below relies on findInsertIndex growing size only for an element
            // not yet present.
            int index = table.findInsertIndex(element);
            table.elements[index] = element;
            // An element already present keeps its place in the order links.
            if (table.size == sizeBefore) {
                continue;
            }
            // Append the new slot to the insertion-order links.
            long[] links = table.links;
            int tail = table.tail;
            // Each link word holds the previous slot in bits 0-30 and the next slot in bits 31-61,
            // with Integer.MAX_VALUE meaning none; the new slot gets the old tail as previous and
            // no next.
            links[index] = tail & 0x7fffffffL | 0x3fffffff80000000L;
            if (tail != Integer.MAX_VALUE) {
                // The old tail keeps its previous link and top two bits and gets the new slot as
                // next; tail 3 and index 9 write 9 into bits 31-61 of links[3].
                links[tail] = (index & 0x7fffffffL) << 31 | links[tail] & 0xc00000007fffffffL;
            }
            table.tail = index;
            // An empty order list has head MAX_VALUE, so the first insert also becomes the head.
            if (table.head == Integer.MAX_VALUE) {
                table.head = index;
            }
        }
        return previousSize != table.size;
    }

    public void clear() {
        this.table.clear();
    }

    public boolean contains(Object element) {
        return this.base.contains(element);
    }

    public boolean containsAll(Collection elements) {
        for (Object element : elements) {
            if (!this.base.contains(element)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (SetView.class == otherClass) {
                SetView view = (SetView) other;
                return ContextUtilJVM.areEqual(this.base, view.base);
            }
        }
        return false;
    }

    public int hashCode() {
        return this.base.hashCode();
    }

    public boolean isEmpty() {
        return this.base.size == 0;
    }

    public Iterator iterator() {
        return new SetViewIterator(this);
    }

    public boolean remove(Object element) {
        return this.table.remove(element);
    }

    public boolean removeAll(Collection elements) {
        Iterable iterable = (Iterable) elements;
        OpenHashSet table = this.table;
        int previousSize = table.size;
        Iterator iterator = iterable.iterator();
        outer:
        while (true) {
            boolean hasNext = iterator.hasNext();
            int probeOffset = 0;
            if (!hasNext) {
                break;
            }
            Object element = iterator.next();
            // The hash is scrambled by a multiply and an xor-shift; its low 7 bits are matched
            // against metadata bytes, and the rest, masked by capacity, picks the first slot to
            // probe.
            int scrambled = (element != null ? element.hashCode() : 0) * -862048943;
            int hash = scrambled ^ scrambled << 16;
            int hashLow = hash & 0x7f;
            int capacity = table.capacity;
            int probeIndex = hash >>> 7 & capacity;
            // Probe the metadata groups until the element or an empty slot is found.
            while (true) {
                long[] metadata = table.metadata;
                int wordIndex = probeIndex >> 3;
                int shift = (probeIndex & 7) << 3;
                long low = metadata[wordIndex] >>> shift;
                // Gathers 8 metadata bytes starting at probeIndex from two words; when shift is 0
                // the mask is zero, so only the first word counts.
                long group = metadata[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
                long matchBits = hashLow * 72340172838076673L ^ group;
                // Byte-wise compare: each byte equal to hashLow gets its high bit set in matches,
                // so a match in byte 2 means slot probeIndex + 2 masked by capacity.
                long matches = ~matchBits & matchBits - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (matches != 0L) {
                        index = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & capacity;
                        if (!ContextUtilJVM.areEqual(table.elements[index], element)) {
                            // Clears the lowest candidate bit so the next match is tried.
                            matches &= matches - 1L;
                            continue;
                        }
                    } else {
                        // With no match in this group, a byte with its high bit set and bit 1
                        // clear ends the search; otherwise the step grows by 8 and probing moves
                        // on.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            probeOffset += 8;
                            probeIndex = probeIndex + probeOffset & capacity;
                            break;
                        }
                        index = -1;
                    }
                    if (index >= 0) {
                        table.removeAt(index);
                    }
                    continue outer;
                }
            }
        }
        return previousSize != table.size;
    }

    public boolean retainAll(Collection elements) {
        return this.table.retainAll(elements);
    }

    public int size() {
        return this.base.size;
    }

    public Object[] toArray(Object[] array) {
        return ContextUtil.toTypedArray(this, array);
    }

    public String toString() {
        return this.base.toString();
    }

    public Object[] toArray() {
        Object[] result = ContextUtil.toObjectArray(this);
        return result;
    }
}
