/*
 * Packs many small one-argument callbacks into one class: the constructor stores a kind number and
 * two captured values, and invoke switches on kind, casting the captured values and the argument
 * to the types that case expects. Cases cover waiter cleanup, coroutine launching, drawing over
 * content, traversal flags, navigation, record formatting, layout placement, semantics and change
 * tracking. Most cases return UnitResult.INSTANCE, while the traversal, route and filter cases
 * return a Boolean and a few return disposables or new entries. If a kind is paired with captured
 * values of the wrong types, the first cast fails with ClassCastException.
 */
package unnamed;

import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord;
import androidx.health.connect.client.records.BasalBodyTemperatureRecord;
import androidx.health.connect.client.records.BasalMetabolicRateRecord;
import androidx.health.connect.client.records.BloodGlucoseRecord;
import androidx.health.connect.client.records.BloodPressureRecord;
import androidx.health.connect.client.records.BodyFatRecord;
import androidx.health.connect.client.records.BodyTemperatureRecord;
import androidx.health.connect.client.records.BodyWaterMassRecord;
import androidx.health.connect.client.records.BoneMassRecord;
import androidx.health.connect.client.records.CyclingPedalingCadenceRecord;
import androidx.health.connect.client.records.DistanceRecord;
import androidx.health.connect.client.records.ElevationGainedRecord;
import androidx.health.connect.client.records.ExerciseSessionRecord;
import androidx.health.connect.client.records.FloorsClimbedRecord;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.HeartRateVariabilityRmssdRecord;
import androidx.health.connect.client.records.HeightRecord;
import androidx.health.connect.client.records.HydrationRecord;
import androidx.health.connect.client.records.LeanBodyMassRecord;
import androidx.health.connect.client.records.MenstruationPeriodRecord;
import androidx.health.connect.client.records.NutritionRecord;
import androidx.health.connect.client.records.OxygenSaturationRecord;
import androidx.health.connect.client.records.PowerRecord;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.records.RespiratoryRateRecord;
import androidx.health.connect.client.records.RestingHeartRateRecord;
import androidx.health.connect.client.records.SleepSessionRecord;
import androidx.health.connect.client.records.SpeedRecord;
import androidx.health.connect.client.records.StepsCadenceRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord;
import androidx.health.connect.client.records.Vo2MaxRecord;
import androidx.health.connect.client.records.WeightRecord;
import androidx.health.connect.client.records.WheelchairPushesRecord;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Single-argument callback whose behaviour is chosen by {@code kind}; {@code first} and
 * {@code second} hold the captured values.
 */
public final class MergedLambda implements ValueFunction {
    /**
     * Selects the switch case; kinds with no case of their own, such as 9, 11 or 22, run the
     * default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MergedLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        int selected = this.kind;
        String text = null;
        // Starts at 0 and serves as the false result in the Boolean cases and as the loop index in
        // case 25.
        int i = 0;
        switch (selected) {
            case 0:
                {
                    NodeList nodes = (NodeList) first;
                    PendingNode node = (PendingNode) second;
                    Throwable cause = (Throwable) arg;
                    // Detaches the pending node from its list; the cause argument is never read.
                    nodes.remove(node);
                    return UnitResult.INSTANCE;
                }
            case 1:
                {
                    ListenerOwner owner = (ListenerOwner) first;
                    ResultHolder holder = (ResultHolder) second;
                    Signal signal = (Signal) arg;
                    UnitResult done = UnitResult.INSTANCE;
                    // Cancels any live subscription first, then resumes any waiting continuation,
                    // each only if present.
                    Subscription subscription = owner.subscription;
                    if (subscription != null) {
                        subscription.cancel();
                    }
                    // Cleared after cancelling, so a later call finds null and does not cancel
                    // again.
                    owner.subscription = null;
                    ResumableContinuation continuation = holder.continuation;
                    if (continuation != null) {
                        continuation.resume(done);
                    }
                    // Cleared after resuming, so the same continuation is resumed at most once
                    // across calls.
                    holder.continuation = null;
                    return done;
                }
            case 2:
                {
                    TaskScope scope = (TaskScope) first;
                    EventSink sink = (EventSink) second;
                    FlowEvent event = (FlowEvent) arg;
                    // Each event launches its own MergedSuspendBlock of kind 6, holding that event
                    // and the sink, in the captured scope.
                    Launcher.launch(scope, null, new MergedSuspendBlock(event, sink, null, 6), 3);
                    return UnitResult.INSTANCE;
                }
            case 3:
                {
                    DrawPath path = (DrawPath) first;
                    PaintBrush brush = (PaintBrush) second;
                    DrawContentScope scope = (DrawContentScope) arg;
                    // The node's own content is drawn first, so the path is painted over it.
                    scope.drawContent();
                    DrawingHelpers.drawPath(scope, path, brush, 0.0F, null, 60);
                    return UnitResult.INSTANCE;
                }
            case 4:
                {
                    OutlineShape outline = (OutlineShape) first;
                    PaintBrush brush = (PaintBrush) second;
                    DrawContentScope scope = (DrawContentScope) arg;
                    scope.drawContent();
                    // Same as case 3, except the path is taken from the captured outline.
                    DrawingHelpers.drawPath(scope, outline.path, brush, 0.0F, null, 60);
                    return UnitResult.INSTANCE;
                }
            case 5:
                {
                    ListenerHandle handle = (ListenerHandle) first;
                    ListenerEntry entry = (ListenerEntry) second;
                    Throwable cause = (Throwable) arg;
                    // Removes the entry through the handle's owner; the cause is not read.
                    handle.owner.detach(entry);
                    return UnitResult.INSTANCE;
                }
            case 6:
                {
                    KeyTarget target = (KeyTarget) first;
                    BooleanHolder handled = (BooleanHolder) second;
                    boolean accepted = ((Traversable) arg).acceptsKey(target);
                    // Sticky OR: once any visited node accepts, handled stays true for all later
                    // calls sharing this holder.
                    if (handled.value || accepted) {
                        i = 1;
                    }
                    handled.value = i != 0;
                    // Returns the negation of handled, so the caller keeps going until an
                    // acceptance; for example handled false and accepted true sets handled to true
                    // and returns false.
                    return (i ^ 1) != 0;
                }
            case 7:
                {
                    EventTarget target = (EventTarget) first;
                    BooleanHolder handled = (BooleanHolder) second;
                    // Same sticky flag and negated result as case 6, but asks accepts instead of
                    // acceptsKey.
                    boolean accepted = ((Traversable) arg).accepts(target);
                    if (handled.value || accepted) {
                        i = 1;
                    }
                    handled.value = i != 0;
                    return (i ^ 1) != 0;
                }
            case 8:
                {
                    HighlightState state = (HighlightState) first;
                    PaintBrush brush = (PaintBrush) second;
                    DrawContentScope scope = (DrawContentScope) arg;
                    scope.drawContent();
                    // The highlight rectangle is added only while pressed or hovered; otherwise
                    // only the content is drawn.
                    if ((Boolean) state.pressedState.getValue() || (Boolean) state.hoveredState.getValue()) {
                        DrawingHelpers.drawRect(scope, brush, 0L, 0L, 0.0F, null, 126);
                    }
                    return UnitResult.INSTANCE;
                }
            case 10:
                {
                    DialogRoute route = (DialogRoute) first;
                    DialogContent content = (DialogContent) second;
                    NavTarget target = (NavTarget) arg;
                    // getClass() throws NullPointerException on a null target before the host is
                    // used.
                    target.getClass();
                    route.host.show(target, content);
                    return UnitResult.INSTANCE;
                }
            case 12:
                {
                    SheetRoute route = (SheetRoute) first;
                    SheetContent content = (SheetContent) second;
                    NavTarget target = (NavTarget) arg;
                    target.getClass();
                    // As in case 10, but with a sheet route and sheet content.
                    route.host.show(target, content);
                    return UnitResult.INSTANCE;
                }
            case 13:
                {
                    String currentRoute = (String) first;
                    ReadableState entriesState = (WritableState) second;
                    RouteEntry routeEntry = (RouteEntry) arg;
                    routeEntry.getClass();
                    String route = routeEntry.destination.route();
                    // A route equal to the current one returns true at once, as does a null or
                    // empty entry list.
                    if (!route.equals(currentRoute)) {
                        List entries = (List) entriesState.getValue();
                        if (entries != null && !entries.isEmpty()) {
                            Iterator iterator = entries.iterator();
                            do {
                                // Running out of entries without a match returns true.
                                if (!iterator.hasNext()) {
                                    int matched = 1;
                                    return matched != 0;
                                }
                            } while (!((RecordTypeEntry) iterator.next()).id().equals(route));
                            // Reached when some entry's id equals the route: i is still 0, so the
                            // result is false.
                            return i != 0;
                        }
                    }
                    i = 1;
                    return i != 0;
                }
            case 14:
                {
                    FormatterHolder holder = (FormatterHolder) first;
                    ColumnConfig column = (ColumnConfig) second;
                    Record record = (Record) arg;
                    // A null record fails here, before any formatting is attempted.
                    record.getClass();
                    UnitSystem unitSystem = column.options.unitSystem;
                    String unitLabel = column.unitLabel;
                    // The unit system comes from the column's options and the label from the
                    // column itself, both passed straight to the formatter.
                    return ((RecordFormatter) holder.formatter).format(record, unitSystem, unitLabel);
                }
            case 15:
                {
                    SyncedSink sink = (SyncedSink) first;
                    ListConsumer consumer = (ListConsumer) second;
                    List list = (List) arg;
                    // Submission happens while holding the sink's lock, so it cannot interleave
                    // with other code synchronised on that lock.
                    synchronized (sink.lock) {
                        consumer.target.submit(list);
                    }
                    return UnitResult.INSTANCE;
                }
            case 16:
                {
                    DragHandler handler = (DragHandler) first;
                    ScrollableNode node = (ScrollableNode) second;
                    // The velocity is scaled by 1.0, and the packed result holds two floats, one
                    // per axis.
                    long scaled = PackedFloats.scale(1.0F, ((VelocityEvent) arg).packed);
                    Axis orientation = node.orientation;
                    DefaultSpec defaults = Defaults.INSTANCE;
                    // Picks the packed float that lies along the node's orientation.
                    float component = Float.intBitsToFloat((int) (orientation == Axis.Vertical ? scaled & 0xffffffffL : scaled >> 32));
                    DragState state = handler.state;
                    // The chosen component becomes a delta through the drag state and is offered
                    // to that state's channel.
                    DeltaQueue.offer(state.channel, state.toDelta(component));
                    return UnitResult.INSTANCE;
                }
            case 17:
                {
                    NodeList nodes = (NodeList) first;
                    WaitingNode node = (WaitingNode) second;
                    Throwable cause = (Throwable) arg;
                    nodes.remove(node);
                    return UnitResult.INSTANCE;
                }
            case 18:
                {
                    HandlerOwner owner = (HandlerOwner) first;
                    ScheduledTask task = (ScheduledTask) second;
                    Throwable cause = (Throwable) arg;
                    // Removes the scheduled task from the owner's handler; the cause is not read.
                    owner.handler.removeCallbacks(task);
                    return UnitResult.INSTANCE;
                }
            case 19:
                {
                    RecordFilter filter = (RecordFilter) first;
                    String unitLabel = (String) second;
                    Record record = (Record) arg;
                    ValueFormatter valueFormatter = filter.formatter;
                    UnitSystem metric = UnitSystem.METRIC;
                    // Keeps a record only if formatting it in metric units with the given label
                    // gives a non-null result.
                    return ((RecordFormatter) valueFormatter).format(record, metric, unitLabel) != null ? true : i != 0;
                }
            case 20:
                {
                    DrawPath path = (DrawPath) first;
                    BorderNode border = (BorderNode) second;
                    DrawContentScope scope = (DrawContentScope) arg;
                    scope.drawContent();
                    AnimatedValue animatedColor = border.animatedColor;
                    animatedColor.getClass();
                    // The colour is read from the animated value on every draw, so the border
                    // follows the animation frame by frame.
                    long color = ((ColorValue) animatedColor.getValue()).packed;
                    DrawingHelpers.drawPath(scope, path, new SolidBrush(color), 0.0F, null, 60);
                    return UnitResult.INSTANCE;
                }
            case 21:
                {
                    InteractionTracker tracker = (InteractionTracker) first;
                    Interaction interaction = (Interaction) second;
                    DisposableScope scope = (DisposableScope) arg;
                    // The interaction is recorded and the active flag raised together; the
                    // returned kind-1 disposable receives the same tracker and interaction.
                    tracker.interactions.add(interaction);
                    tracker.active.setValue(Boolean.TRUE);
                    return new MergedDisposable(1, tracker, interaction);
                }
            case 23:
                {
                    SaveableEntry entry = (SaveableEntry) first;
                    Object value = second;
                    DisposableScope scope = (DisposableScope) arg;
                    // Registers the value with the entry's registry and returns a kind-2
                    // disposable built from the same entry and value.
                    entry.registry.register(value);
                    return new MergedDisposable(2, entry, value);
                }
            case 24:
                {
                    SaveableHolder holder = (SaveableHolder) first;
                    SaverSpec spec = (SaverSpec) second;
                    Map values = (Map) arg;
                    // Builds a new entry from the holder, the incoming map of values and the saver
                    // spec.
                    return new SaveableEntry(holder, values, spec);
                }
            case 25:
                {
                    List measurables = (List) first;
                    LayoutSpec spec = (LayoutSpec) second;
                    PlacementScope scope = (PlacementScope) arg;
                    // When the helper returns null nothing is placed; otherwise each pair's
                    // placeable is placed in list order.
                    ArrayList list = LayoutHelpers.placeables(measurables, (Provider) spec.offsetProvider);
                    if (list != null) {
                        int size = list.size();
                        for (; i < size; i++) {
                            PairOf pair = (PairOf) list.get(i);
                            Placeable placeable = (Placeable) pair.first;
                            Provider offset = (Provider) pair.second;
                            // A pair without an offset provider is placed at packed offset 0.
                            PlacementScope.placeAt(scope, placeable, offset != null ? ((PackedOffset) offset.get()).packed : 0L);
                        }
                    }
                    return UnitResult.INSTANCE;
                }
            case 26:
                {
                    SheetNode node = (SheetNode) first;
                    AnimatedValue scale = (AnimatedValue) second;
                    LayerScope layer = (LayerScope) arg;
                    float offset = node.state.position.current();
                    // Height is the low 32 bits of the packed layer size, read back as a float.
                    float height = Float.intBitsToFloat((int) (0xffffffffL & layer.size));
                    // Skips the transform when offset or height is NaN or height is zero, which
                    // keeps the division below defined.
                    if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0F) {
                        float floatValue = ((Number) scale.getValue()).floatValue();
                        layer.setScaleX(ScaleMath.scaleX(layer, floatValue));
                        layer.setScaleY(ScaleMath.scaleY(layer, floatValue));
                        // The vertical pivot fraction is (offset + height) / height, so offset 50
                        // with height 200 gives 1.25; the horizontal fraction stays 0.5.
                        layer.setTransformOrigin(Origins.pack(0.5F, (offset + height) / height));
                    }
                    return UnitResult.INSTANCE;
                }
            case 27:
                {
                    String description = (String) first;
                    Provider onClick = (Provider) second;
                    PropertyReceiver receiver = (PropertyReceiver) arg;
                    PropertyRef[] properties = SemanticsProps.PROPERTIES;
                    PropertyKey orderKey = PropertyKeys.ORDER;
                    PropertyRef property = SemanticsProps.PROPERTIES[11];
                    // Sets traversal order 1.0, then the description, then a click action that
                    // wraps onClick in a kind-1 MergedCallback with a null label.
                    receiver.set(orderKey, 1.0F);
                    SemanticsProps.setDescription(receiver, description);
                    MergedCallback callback = new MergedCallback(1, onClick);
                    receiver.set(ActionKeys.ON_CLICK, new LabeledAction(null, callback));
                    return UnitResult.INSTANCE;
                }
            case 28:
                {
                    ChangeTracker tracker = (ChangeTracker) first;
                    ObservingScope scope = (ObservingScope) second;
                    // Queues the value together with the observing scope for later handling.
                    tracker.pending.add(new PendingChange(arg, scope));
                    return UnitResult.INSTANCE;
                }
            default:
                {
                    // Reached by every kind not matched above.
                    Set changed = (Set) first;
                    ChangeTracker tracker = (ChangeTracker) second;
                    // Values outside the changed set are ignored.
                    if (changed.contains(arg)) {
                        MultiMap observersByKey = tracker.observersByKey;
                        ObserverSet invalidated = tracker.invalidated;
                        // A key maps to nothing, to a single scope, or to an ObserverSet of
                        // scopes; each scope found is added to invalidated.
                        Object found = observersByKey.get(arg);
                        if (found != null) {
                            if (found instanceof ObserverSet) {
                                ObserverSet set = (ObserverSet) found;
                                Object[] elements = set.elements;
                                long[] metadata = set.metadata;
                                // A metadata array shorter than two words leaves no group to scan.
                                int lastGroup = metadata.length - 2;
                                if (lastGroup >= 0) {
                                    int group = 0;
                                    // Walks the metadata words, eight slots each, and adds every occupied slot.
                                    while (true) {
                                        long word = metadata[group];
                                        // The test fails only when every byte of the word has its
                                        // top bit set and the next bit clear; such words are
                                        // skipped without visiting their slots.
                                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Gives 8 slots for every group before lastGroup and 7
                                            // for lastGroup itself; with three metadata words,
                                            // group 0 scans 8 slots and group 1 scans 7.
                                            int count = 8 - (~(group - lastGroup) >>> 31);
                                            for (int slot = 0; slot < count; slot++) {
                                                // A low byte below 128 marks an occupied slot, whose
                                                // element sits at index group * 8 + slot.
                                                if ((0xffL & word) < 128L) {
                                                    invalidated.add((ObservingScope) elements[(group << 3) + slot]);
                                                }
                                                // Shifts the next slot's byte into the low position.
                                                word >>= 8;
                                            }
                                            // A group with fewer than 8 slots can only be the last
                                            // one, so the scan ends there.
                                            if (count != 8) {
                                                break;
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break;
                                        }
                                        group++;
                                    }
                                }
                            } else {
                                // A single scope stored directly is added to invalidated without a
                                // scan.
                                invalidated.add((ObservingScope) found);
                            }
                        }
                    }
                    return UnitResult.INSTANCE;
                }
        }
    }
}
