/*
 * Snapshot that can be read but not written: it reports its read observer, has no write observer
 * and throws on writes. A reference count starting at one is raised by retain and lowered by
 * release, which closes the snapshot at zero. dispose drops the creator's reference only once and
 * then unpins under the shared kernel lock.
 */
package unnamed;

public final class ReadOnlySnapshot extends SnapshotBase {
    public final Transform readObserver;
    public int refCount;

    public ReadOnlySnapshot(long j, IdSet idSet, Transform transform) {
        super(j, idSet);
        this.readObserver = transform;
        this.refCount = 1;
    }

    @Override
    public final Transform getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final Transform getWriteObserver() {
        return null;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final void retain() {
        this.refCount++;
    }

    @Override
    public final void release() {
        int i = this.refCount - 1;
        this.refCount = i;
        if (i == 0) {
            close();
        }
    }

    @Override
    public final void notifyWrite() {}

    @Override
    public final void writeValue(StateEntry record) {
        SnapshotHolder snapshotHolder = SnapshotKernel.current;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final SnapshotBase takeNestedSnapshot(Transform observer) {
        SnapshotKernel.checkOpen(this);
        // Nested snapshots share this id and invalid set, and their reads go to both the new
        // observer and this snapshot's.
        return new NestedReadOnlySnapshot(this.id, this.invalid, SnapshotKernel.mergeObservers(observer, this.readObserver, true), this);
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            release();
            this.disposed = true;
            synchronized (SnapshotKernel.lock) {
                unpin();
            }
        }
    }
}
