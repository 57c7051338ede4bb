/*
 * Groups a context, repository, timeout and clock into one value. Equality and hashing both cover
 * all four fields, so two keys built from equal parts compare equal and hash alike.
 */
package unnamed;

import android.content.Context;

public final class StorageKey {
    public final Context context;
    public final Repository repository;
    public final long timeoutMillis;
    public final Clock clock;

    public StorageKey(Context context, Repository repository, long timeoutMillis, Clock clock) {
        this.context = context;
        this.repository = repository;
        this.timeoutMillis = timeoutMillis;
        this.clock = clock;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!StorageKey.class.equals(other != null ? other.getClass() : null)) {
            return false;
        } else {
            StorageKey that = (StorageKey) other;
            if (!ObjectsKt.areEqual(this.context, that.context)) {
                return false;
            } else if (!ObjectsKt.areEqual(this.repository, that.repository)) {
                return false;
            } else if (!ColorValue.areEqual(this.timeoutMillis, that.timeoutMillis)) {
                return false;
            } else {
                return ObjectsKt.areEqual(this.clock, that.clock);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The context and repository hashes are each added and the running total is multiplied by
        // 31. LogMessage.hashLong then folds in the timeout, and the clock's hash is added last.
        int hash = this.context.hashCode() * 31;
        hash = (this.repository.hashCode() + hash) * 31;
        int stable = ColorValue.stable;
        hash = LogMessage.hashLong(hash, 31, this.timeoutMillis);
        return this.clock.hashCode() + hash;
    }
}
