/*
 * Runs one of many small actions on each get, chosen by the integer which and applied to target,
 * which each case casts to the type it expects. Several cases clear a cached result and then
 * invalidate and remeasure the node. Some return the shared ey2.a constant, and others compute a
 * fresh value or send an intent. Both fields are final, so one instance runs the same case on
 * every call, and a target of the wrong type fails with ClassCastException each time.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;

public final class CaseSupplier implements ValueSource {
    public final int which;
    public final Object target;

    public CaseSupplier(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final Object get() {
        // Any which not listed, including 6 and negative values, falls to the default branch,
        // which treats target as a CachedTextNode.
        switch (this.which) {
            case 0:
                return NodeResolver.resolve((ResolvableSource) this.target);
            case 1:
                TaskHostNode host = (TaskHostNode) this.target;
                // Builds a new QueuedTask around the host and hands it to the host's dispatcher
                // instead of running it here.
                host.getDispatcher().dispatch(new QueuedTask(0, host));
                return ey2.a;
            case 2:
                ConfigNode configNode = (ConfigNode) this.target;
                ConfigValues values = (ConfigValues) LocalValues.currentValueOf(configNode, ConfigLocals.current);
                configNode.config = values;
                // A null value clears both fields, so the resolved copy never outlives the raw
                // one; otherwise the four parts are copied into a new ResolvedConfig.
                configNode.resolvedConfig = values != null ? new ResolvedConfig(values.first, values.second, values.third, values.fourth) : null;
                return ey2.a;
            case 3:
                TransitionHolder holder = (TransitionHolder) this.target;
                AnimationTransition animationTransition = holder.transition;
                // Without a transition the duration is 0.
                holder.totalDuration = animationTransition != null ? ((Number) animationTransition.totalDurationState.getValue()).longValue() : 0;
                return ey2.a;
            case 4:
                return this.target;
            case 5:
                CompletableNode completable = (CompletableNode) this.target;
                return CompletionUtil.complete(completable, completable.pending);
            case 7:
                SizedContent content = (SizedContent) this.target;
                ObservableValue sizeState = content.sizeState;
                // 9205357640488583168L is the packed marker of an unspecified size.
                if (((PackedSize) sizeState.getValue()).packed != 9205357640488583168L) {
                    // The create call is reached only when the size is neither the unspecified
                    // marker nor empty; either of those cases yields null.
                    if (!PackedSize.isEmpty(((PackedSize) sizeState.getValue()).packed)) {
                        return content.factory.create(((PackedSize) sizeState.getValue()).packed);
                    }
                }
                return null;
            case 8:
                return ((ValueHolder) this.target).value;
            case 9:
                ResumableTask task = ((MessageRequest) this.target).continuation;
                // Resumes only while the task is still incomplete, so a second call does not
                // resume it again; TRUE is returned either way.
                if (task.getState() instanceof IncompleteState) {
                    task.resume(MessageResult.Dismissed);
                }
                return Boolean.TRUE;
            case 10:
                StateObserver observer = (StateObserver) this.target;
                // The pass repeats for as long as drainChanges returns true. The notifying flag is
                // read and set under the lock, so a nested call does not re-enter the pass and
                // goes straight to drainChanges.
                do {
                    synchronized (observer.lock) {
                        if (!observer.notifying) {
                            observer.notifying = true;
                            try {
                                GrowableArray scopeMaps = observer.scopeMaps;
                                Object[] maps = scopeMaps.content;
                                int mapCount = scopeMaps.size;
                                for (int mapIndex = 0; mapIndex < mapCount; mapIndex++) {
                                    ScopeMap scopeMap = (ScopeMap) maps[mapIndex];
                                    HashedSet invalidated = scopeMap.invalidated;
                                    Transform transform = scopeMap.onChanged;
                                    Object[] elements = invalidated.elements;
                                    long[] metadata = invalidated.metadata;
                                    int length = metadata.length - 2;
                                    if (length >= 0) {
                                        int group = 0;
                                        while (true) {
                                            long word = metadata[group];
                                            // Skip groups in which every slot is empty or deleted.
                                            if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                                                // This is 8 for every group but the last, where
                                                // group equals length and the shift gives 1. For
                                                // example, with metadata.length 3, length is 1:
                                                // group 0 checks 8 slots, group 1 checks 7, and then
                                                // the loop ends.
                                                int slotCount = 8 - (~(group - length) >>> 31);
                                                for (int slot = 0; slot < slotCount; slot++) {
                                                    // A control byte below 128 marks an occupied slot.
                                                    if (((word & 255) < 128 ? 1 : 0) != 0) {
                                                        // The element index is group times 8 plus slot, so
                                                        // group 1, slot 2 reads elements[10].
                                                        transform.invoke(elements[(group << 3) + slot]);
                                                    }
                                                    word >>= 8;
                                                }
                                                if (slotCount != 8) {
                                                    break;
                                                }
                                            }
                                            if (group != length) {
                                                group++;
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                    // Each map's set is emptied after its callbacks run, so the
                                    // next pass sees only later invalidations.
                                    invalidated.clear();
                                }
                            } finally {
                                // Resetting the flag in finally means a throwing callback cannot
                                // leave it set and make later passes skip their work.
                                observer.notifying = false;
                            }
                        }
                    }
                } while (observer.drainChanges());
                return ey2.a;
            case 11:
                CachedLayoutNode layoutNode = (CachedLayoutNode) this.target;
                // Clearing the cache first means the invalidate and remeasure steps that follow
                // find no stored layout.
                layoutNode.cachedLayout = null;
                SaveableStateUtils.invalidate(layoutNode);
                NodeInvalidation.invalidateNode(layoutNode);
                UiUtils2.remeasureIfNeeded(layoutNode);
                return Boolean.TRUE;
            case 12:
                PendingIntent actionIntent = ((RemoteAction) this.target).getActionIntent();
                // On API 34 and above, the intent is sent with options built by
                // StartOptions.withBackgroundStart, and a cancelled intent is only logged. On
                // older versions, the cancellation is rethrown unchecked.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(StartOptions.withBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
                    }
                } else {
                    try {
                        actionIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        throw sneakyThrow(e);
                    }
                }
                return ey2.a;
            case 13:
                ValueNode node = (ValueNode) this.target;
                // A detached node yields DefaultValues.NONE without calling Updater.compute.
                if (!node.attached) {
                    return DefaultValues.NONE;
                }
                return Updater.compute(node);
            case 14:
                // Passes 24, 16 and the current progress to MathUtils.lerp and wraps the float in
                // a new DimensionValue on each call.
                return new DimensionValue(MathUtils.lerp(24.0f, 16.0f, ((ProgressSource) this.target).progress()));
            case 15:
                return new SizeValue(((SizeProvider) this.target).currentSize());
            default:
                CachedTextNode textNode = (CachedTextNode) this.target;
                // Follows the same steps as case 11 for a text node: the cached result is dropped
                // before the node is invalidated and remeasured.
                textNode.cachedResult = null;
                SaveableStateUtils.invalidate(textNode);
                NodeInvalidation.invalidateNode(textNode);
                UiUtils2.remeasureIfNeeded(textNode);
                return Boolean.TRUE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
