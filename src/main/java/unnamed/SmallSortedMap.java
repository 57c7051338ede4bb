/*
 * Stores key-value pairs ordered by key. The lowest keys, up to 16, sit in entryList as rg2
 * entries found by binary search, and any higher keys sit in overflowMap, a TreeMap created on
 * demand. putEntry inserts into the list and, once the list holds 16, moves its largest entry to
 * the overflow; removeArrayEntry pulls the smallest overflow entry back into the list. Lookups
 * check the list first, then the overflow. newEmptyMap starts both stores as shared empty
 * collections that are swapped for real ones on the first write.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Sorted map keeping up to 16 entries in a sorted list and the rest in an overflow TreeMap.
public final class SmallSortedMap extends AbstractMap {
    public static final int EMPTY_FLAG = 0;
    /**
     * Kept in ascending key order and capped at 16 by putEntry; while overflowMap is non-empty,
     * putEntry and removeArrayEntry keep it at exactly 16.
     */
    public List entryList;
    /**
     * Every key here is greater than every key in entryList; it starts as Collections.emptyMap and
     * becomes a TreeMap on the first overflow.
     */
    public Map overflowMap;
    public boolean immutable;
    /**
     * Created lazily by entrySet; being volatile, an assigned view is visible to other threads.
     */
    public volatile ue entrySetView;
    public Map descendingOverflowMap;

    /**
     * The only shown way to set up entryList and overflowMap; a map built with new alone leaves
     * both null.
     */
    public static SmallSortedMap newEmptyMap() {
        SmallSortedMap map = new SmallSortedMap();
        map.entryList = Collections.emptyList();
        map.overflowMap = Collections.emptyMap();
        map.descendingOverflowMap = Collections.emptyMap();
        return map;
    }

    // Binary search over the sorted list; a negative result encodes -(insertion point + 1).
    public final int findIndex(Comparable comparable) {
        // The last entry is checked first, so a key above every listed key costs a single
        // comparison: with 3 entries it returns -(2 + 2) = -4, that is, insertion point 3.
        int le = entryList.size() - 1;
        if (le >= 0) {
            int cmp = comparable.compareTo(((rg2) entryList.get(le)).e);
            if (cmp > 0) {
                return -(le + 2);
            }
            if (cmp == 0) {
                return le;
            }
        }
        int gre = 0;
        while (gre <= le) {
            int mid = (gre + le) / 2;
            int cmp2 = comparable.compareTo(((rg2) entryList.get(mid)).e);
            if (cmp2 < 0) {
                le = mid - 1;
            } else if (cmp2 > 0) {
                gre = mid + 1;
            } else {
                return mid;
            }
        }
        // gre is the insertion point when the key is absent; gre 0 gives -1, so any negative
        // result means not found.
        return -(gre + 1);
    }

    public final void checkMutable() {
        if (!immutable) {
            return;
        }
        a.v();
    }

    public final Map.Entry getArrayEntry(int i) {
        return (Map.Entry) entryList.get(i);
    }

    @Override
    public final void clear() {
        checkMutable();
        // Only non-empty collections are cleared, leaving the shared empty ones from newEmptyMap
        // untouched.
        if (!entryList.isEmpty()) {
            entryList.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Keys must be Comparable; any other type throws ClassCastException here, and get and
        // remove cast the same way.
        Comparable comparable = (Comparable) obj;
        return findIndex(comparable) >= 0 || overflowMap.containsKey(comparable);
    }

    public final Set overflowEntrySet() {
        // An empty overflow yields Collections.emptySet() instead of a view of the overflow map.
        return overflowMap.isEmpty() ? Collections.emptySet() : overflowMap.entrySet();
    }

    public final SortedMap ensureOverflowMap() {
        checkMutable();
        // Replaces the shared empty map with a TreeMap only once and keeps descendingOverflowMap
        // in step as its descending view; the cast on return relies on that TreeMap.
        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflowMap = treeMap;
            descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) overflowMap;
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            // Built on first request and reused afterwards.
            entrySetView = new ue(2, this);
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            // Any other kind of map falls back to AbstractMap equality.
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int equals = entryList.size();
        if (equals != smallSortedMap.entryList.size()) {
            // Equal sizes but differently split entries cannot be compared slot by slot, so the
            // full entry sets are compared.
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < equals; i++) {
            if (!getArrayEntry(i).equals(smallSortedMap.getArrayEntry(i))) {
                return false;
            }
        }
        // Reached only when every list entry matched pairwise; the overflow maps are compared only
        // when entries remain beyond the list.
        if (equals != size) {
            return overflowMap.equals(smallSortedMap.overflowMap);
        }
        return true;
    }

    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return ((rg2) entryList.get(findIndex)).setValue(obj);
        }
        checkMutable();
        // The first new key after newEmptyMap replaces the shared empty list with an ArrayList of
        // capacity 16.
        if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
            entryList = new ArrayList(16);
        }
        // Turns the negative search result back into the insertion point: -4 gives 3.
        int i = -(findIndex + 1);
        // Insertion point 16 means the key exceeds all 16 listed keys, so it goes straight to the
        // overflow.
        if (i >= 16) {
            return ensureOverflowMap().put(comparable, obj);
        }
        // A full list first hands its last, largest entry to the overflow, so the list stays at 16
        // and its keys stay below every overflow key.
        if (entryList.size() == 16) {
            rg2 smallEntry = (rg2) entryList.remove(15);
            ensureOverflowMap().put(smallEntry.e, smallEntry.f);
        }
        entryList.add(i, new rg2(this, comparable, obj));
        // A new key returns null; an existing key is handled above through the entry's setValue.
        return null;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        return findIndex >= 0 ? ((rg2) entryList.get(findIndex)).f : overflowMap.get(comparable);
    }

    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object value = ((rg2) entryList.remove(i)).f;
        if (!overflowMap.isEmpty()) {
            // The overflow's first entry has its smallest key; appending it keeps the list sorted,
            // since every overflow key is above every listed key.
            Iterator it = ensureOverflowMap().entrySet().iterator();
            Entry entry = (Entry) it.next();
            entryList.add(new rg2(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return value;
    }

    @Override
    public final int hashCode() {
        int equals = entryList.size();
        int i = 0;
        for (int i2 = 0; i2 < equals; i2++) {
            i += ((rg2) entryList.get(i2)).hashCode();
        }
        // Adds the list entries' hashes to the overflow map's hash, which for a TreeMap is the sum
        // of its entries' hashes.
        return overflowMap.size() > 0 ? i + overflowMap.hashCode() : i;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return removeArrayEntry(findIndex);
        }
        // With an empty overflow the key cannot be anywhere, so null is returned without a lookup.
        if (overflowMap.isEmpty()) {
            return null;
        }
        return overflowMap.remove(comparable);
    }

    @Override
    public final int size() {
        // List and overflow never share a key, so the two sizes add up to the entry count.
        return entryList.size() + overflowMap.size();
    }
}
