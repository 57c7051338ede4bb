/*
 * A child snapshot that, when resolved, folds its changes, invalid ids and pinned handles into its
 * source snapshot while holding the registry lock. The constructor calls childActivated on the
 * source. Whichever of resolve or cancel finishes first calls childDeactivated once, and completed
 * guards against a second call.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class LinkedDeferred extends WritableSnapshot {

    public final WritableSnapshot source;
    public boolean completed;

    public LinkedDeferred(long initialEnd, IdSet context, StateObserver onBegin, StateObserver onEnd, WritableSnapshot source) {
        super(initialEnd, context, onBegin, onEnd);
        this.source = source;
        source.childActivated();
    }

    @Override
    public final ApplyResult resolve() {
        // A source that is already applied or disposed cannot take merged changes, so failure is
        // returned before either snapshot is touched.
        if (source.applied || source.disposed) {
            return new ApplyFailure(this);
        }
        TrackedSet instances = this.modified;
        long msg = this.id;
        // The merge runs before the lock is taken, and only when this snapshot has a modified set;
        // its result feeds applyChanges.
        HashMap originatingInstances = instances != null ? SnapshotRegistry.mergeChanges(source.currentId(), this, source.invalidSet()) : null;
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.validateOpen(this);
            ApplyResult result;
            if (instances != null && instances.size != 0) {
                result = this.applyChanges(source.currentId(), instances, originatingInstances, this.source.invalidSet());

                if (!result.equals(ApplySuccess.INSTANCE)) {
                    return result;
                }
                // see if there are any remaining instances
                TrackedSet remainingInstances = this.source.currentModified();
                if (remainingInstances != null) {
                    // more work to do
                    remainingInstances.addAll(instances);
                } else {
                    // If the source has no modified set, it takes over this one and this snapshot
                    // drops its reference, so only one owner holds the set.
                    this.source.setModified(instances);

                    this.modified = null;
                }
            } else {
                this.closeAndRelease();
            }

            // The source advances only when compareIds reports its current id as below this
            // snapshot's id.
            if (SharedUtils.compareIds(source.currentId(), msg) < 0) {
                source.advance();
            }
            source.setInvalidIds(source.invalidSet().without(msg).minusAll(this.invalidIds));
            source.recordPrevious(msg);

            // hand this snapshot's pin over to the source
            int handle = this.pinHandle;
            // The pin is cleared here and appended to the source's array, so it moves rather than
            // being held twice; -1 means no pin.
            this.pinHandle = -1;
            if (handle >= 0) {
                int[] sourcePinned = source.pinnedHandles;
                int length = sourcePinned.length;
                int[] grown = Arrays.copyOf(sourcePinned, length + 1);
                grown[length] = handle;
                source.pinnedHandles = grown;
            }

            // invalidIds holds the previous ids (the invalid set is invalidSet()), so the source
            // records this snapshot's previous ids as its own.
            synchronized (SnapshotRegistry.lock) {
                source.invalidIds = source.invalidIds.union(this.invalidIds);
            }

            // If the source already has pins, the two arrays are joined with the source's entries
            // first; otherwise the source takes this array as it is.
            int[] ownPinned = this.pinnedHandles;
            if (ownPinned.length != 0) {
                int[] sourcePinned = source.pinnedHandles;
                if (sourcePinned.length != 0) {
                    int length = sourcePinned.length;
                    int ownLength = ownPinned.length;
                    int[] merged = Arrays.copyOf(sourcePinned, length + ownLength);
                    System.arraycopy(ownPinned, 0, merged, length, ownLength);
                    ownPinned = merged;
                }
                source.pinnedHandles = ownPinned;
            }
        }
        applied=true;
        // Setting completed ensures that a later cancel does not call childDeactivated again.
        if(!completed)
        {
            completed=true;
            source.childDeactivated();
        }
        return ApplySuccess.INSTANCE;
    }

    @Override
    public final void cancel() {
      if(!disposed){
          super.cancel();
          if(!completed){
              completed=true;
              source.childDeactivated();
          }
      }
    }
}
