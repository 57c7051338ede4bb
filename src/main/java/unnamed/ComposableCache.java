/*
 * Memoizes composable lambdas per key in a SlotTable. It reuses a holder only while both its hash
 * and its value still match, and otherwise replaces the holder. Lambdas are built lazily and
 * stored back on the holder, so later matching calls return the same instance. Value lookups check
 * this cache first and then fall back to the slots produced by the factory.
 */
package unnamed;

public final class ComposableCache {
    public final SlotTable cache;
    public final CacheFactory factory;
    public final CompositionScope scope;

    public ComposableCache(CompositionScope compositionScope, CacheFactory cacheFactory) {
        this.scope = compositionScope;
        this.factory = cacheFactory;
        long[] jArr = LongArrays.DEFAULT;
        this.cache = new SlotTable();
    }

    /**
     * The stored holder is reused only when both its hash equals i and LayoutAlignments.areEqual
     * accepts its value against obj2. A key seen before with a different i, or a different value,
     * gets a fresh holder that overwrites the old entry.
     */
    public final BinaryFunction getOrCreateLambda(int i, Object obj, Object obj2) {
        ComposableCache$memoize$LambdaHolder holder = (ComposableCache$memoize$LambdaHolder) this.cache.get(obj);
        if (holder != null && holder.hash == i && LayoutAlignments.areEqual(holder.value, obj2)) {
            ComposableLambda composableLambda = holder.lambda;
            if (composableLambda == null) {
                // The lambda is created on first request and cached on the holder, so every later
                // hit returns the identical object.
                composableLambda = new ComposableLambda(818252804, new CacheLambda(9, holder.owner, holder), true);
                holder.lambda = composableLambda;
            }
            return composableLambda;
        }
        // A new holder starts a new memo for this key. Any lambda made for the replaced holder is
        // no longer reachable through the cache.
        ComposableCache$memoize$LambdaHolder newHolder = new ComposableCache$memoize$LambdaHolder(this, i, obj, obj2);
        this.cache.put(obj, newHolder);
        ComposableLambda composableLambda = newHolder.lambda;
        if (composableLambda != null) {
            return composableLambda;
        }
        ComposableLambda composableLambda2 = new ComposableLambda(818252804, new CacheLambda(9, this, newHolder), true);
        newHolder.lambda = composableLambda2;
        return composableLambda2;
    }

    /**
     * Returns null for a null key, and also when neither the cache nor the factory's slots contain
     * the key. Cached holders take priority over the factory.
     */
    public final Object getCachedValue(Object obj) {
        if (obj != null) {
            ComposableCache$memoize$LambdaHolder holder = (ComposableCache$memoize$LambdaHolder) this.cache.get(obj);
            if (holder != null) {
                return holder.value;
            }
            // The factory is asked for its slots on every cache miss. Nothing from these slots is
            // written back into the cache.
            CacheSlots cacheSlots = (CacheSlots) this.factory.create();
            int index = cacheSlots.indexOf(obj);
            if (index != -1) {
                return cacheSlots.valueAt(index);
            }
        }
        return null;
    }
}
