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
    public final int kind;
    public final Object first;
    public final Object second;

    public MergedLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the behaviour picked by kind on arg. Each case casts first, second and arg to the types
     * that case expects, so the three values must match kind. Any kind above 28 runs the default
     * case.
     */
    @Override
    public final Object invoke(Object arg) {
        int selected = this.kind;
        String text = null;
        int i = 0;
        switch (selected) {
            case 0:
                {
                    NodeList nodes = (NodeList) first;
                    PendingNode node = (PendingNode) second;
                    Throwable cause = (Throwable) arg;
                    // The cause is not used. The node is removed from the list whether or not
                    // there was a failure.
                    nodes.remove(node);
                    return UnitResult.INSTANCE;
                }
            case 1:
                {
                    ListenerOwner owner = (ListenerOwner) first;
                    ResultHolder holder = (ResultHolder) second;
                    Signal signal = (Signal) arg;
                    UnitResult done = UnitResult.INSTANCE;
                    // Cancels the subscription before resuming the waiter. Both fields are then
                    // cleared, so a second call finds nulls and does nothing more.
                    Subscription subscription = owner.subscription;
                    if (subscription != null) {
                        subscription.cancel();
                    }
                    owner.subscription = null;
                    ResumableContinuation continuation = holder.continuation;
                    if (continuation != null) {
                        continuation.resume(done);
                    }
                    holder.continuation = null;
                    return done;
                }
            case 2:
                {
                    TaskScope scope = (TaskScope) first;
                    EventSink sink = (EventSink) second;
                    FlowEvent event = (FlowEvent) arg;
                    // Starts one new block in the scope for every event. The call does not wait
                    // for that block.
                    Launcher.launch(scope, null, new MergedSuspendBlock(event, sink, null, 6), 3);
                    return UnitResult.INSTANCE;
                }
            case 3:
                {
                    DrawPath path = (DrawPath) first;
                    PaintBrush brush = (PaintBrush) second;
                    DrawContentScope scope = (DrawContentScope) arg;
                    // Draws the content first, so the path is painted on top of it.
                    scope.drawContent();
                    DrawingHelpers.drawPath(scope, path, brush, 0.0F, null, 60);
                    return UnitResult.INSTANCE;
                }
            case 4:
                {
                    OutlineShape outline = (OutlineShape) first;
                    PaintBrush brush = (PaintBrush) second;
                    DrawContentScope scope = (DrawContentScope) arg;
                    // Draws the content first, so the outline's path is painted on top of it.
                    scope.drawContent();
                    DrawingHelpers.drawPath(scope, outline.path, brush, 0.0F, null, 60);
                    return UnitResult.INSTANCE;
                }
            case 5:
                {
                    ListenerHandle handle = (ListenerHandle) first;
                    ListenerEntry entry = (ListenerEntry) second;
                    Throwable cause = (Throwable) arg;
                    // The cause is not used. The entry is detached on any completion.
                    handle.owner.detach(entry);
                    return UnitResult.INSTANCE;
                }
            case 6:
                {
                    KeyTarget target = (KeyTarget) first;
                    BooleanHolder handled = (BooleanHolder) second;
                    // handled is sticky: once any node accepts, it stays true. The result is its
                    // inverse, so the walk continues only while no node has accepted yet.
                    boolean accepted = ((Traversable) arg).acceptsKey(target);
                    if (handled.value || accepted) {
                        i = 1;
                    }
                    handled.value = i != 0;
                    return (i ^ 1) != 0;
                }
            case 7:
                {
                    EventTarget target = (EventTarget) first;
                    BooleanHolder handled = (BooleanHolder) second;
                    // Same rule as kind 6. handled becomes handled || accepted, and the return
                    // value tells the walk to continue only while it is still false.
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
                    // The brush is filled over the content only while the pressed or hovered state
                    // is true. Otherwise only the content shows.
                    if ((Boolean) state.pressedState.getValue() || (Boolean) state.hoveredState.getValue()) {
                        DrawingHelpers.drawRect(scope, brush, 0L, 0L, 0.0F, null, 126);
                    }
                    return UnitResult.INSTANCE;
                }
            case 9:
                {
                    ((StateUpdater) first).invoke(SettingsState.copyWith((SettingsState) second, null, null, (Boolean) arg, null, null, null, 2031));
                    return UnitResult.INSTANCE;
                }
            case 10:
                {
                    DialogRoute route = (DialogRoute) first;
                    DialogContent content = (DialogContent) second;
                    NavTarget target = (NavTarget) arg;
                    target.getClass();
                    route.host.show(target, content);
                    return UnitResult.INSTANCE;
                }
            case 11:
                {
                    // Formats the record's main value together with its unit.
                    EnergyUnit kilocalories = EnergyUnits.KILOCALORIES;
                    MassUnit kilograms = MassUnits.KILOGRAMS;
                    RecordFormatter formatter = (RecordFormatter) first;
                    ReadableState configState = (WritableState) second;
                    Record record = (Record) arg;
                    record.getClass();
                    ViewConfig config = (ViewConfig) configState.getValue();
                    config.getClass();
                    // Takes the first entry whose type name resolves to a class that the record is
                    // an instance of. Names that do not resolve are skipped, and no match leaves
                    // entry null.
                    Iterator iterator = config.entries.iterator();
                    Object candidate;
                    while (true) {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                        RecordTypeEntry entry = (RecordTypeEntry) candidate;
                        Set supported = RecordTypes.SUPPORTED;
                        TypeReference type = RecordClasses.lookup(entry.typeName);
                        if (type == null) {
                            continue;
                        }
                        Class recordClass = type.javaClass;
                        recordClass.getClass();
                        if (recordClass.isAssignableFrom(record.getClass())) {
                            break;
                        }
                    }
                    RecordTypeEntry entry = (RecordTypeEntry) candidate;
                    UnitSystem unitSystem;
                    DisplayOptions display;
                    // Uses the entry's own unit system when it has one. Otherwise, including when
                    // no entry matched, it falls back to the view-wide setting.
                    if (entry == null || (display = entry.display) == null || (unitSystem = display.unitSystem) == null) {
                        unitSystem = config.settings.unitSystem;
                    }
                    // The formatter's result wins. The instanceof chain below only supplies a
                    // default when the formatter returns null.
                    FormattedValue formatted = formatter.format(record, unitSystem, entry != null ? entry.unitLabel : null);
                    if (formatted != null) {
                        text = ValueFormatting.withUnit(formatted.amount, formatted.unit);
                    } else if (record instanceof WeightRecord) {
                        MassAmount weight = ((WeightRecord) record).getWeight();
                        weight.getClass();
                        text = ValueFormatting.withUnit(weight.inUnit(kilograms), "kg");
                    } else if (record instanceof StepsRecord) {
                        text = String.valueOf(((StepsRecord) record).getCount());
                    } else if (record instanceof DistanceRecord) {
                        LengthAmount distance = ((DistanceRecord) record).getDistance();
                        distance.getClass();
                        text = ValueFormatting.withUnit(distance.inUnit(LengthUnit.KILOMETERS), "km");
                    } else if (record instanceof BloodGlucoseRecord) {
                        GlucoseLevel level = ((BloodGlucoseRecord) record).getLevel();
                        GlucoseUnit milligrams = GlucoseUnits.MILLIGRAMS_PER_DECILITER;
                        // Glucose already stored in mg/dL is shown as is. Otherwise the mmol/L
                        // value is divided by the factor: 5.0 mmol/L gives 90 mg/dL.
                        text = ValueFormatting.withUnit(level.unit == milligrams ? level.value : level.inMillimolesPerLiter() / 0.05555555555555555, "mg/dL");
                    } else if (record instanceof BloodPressureRecord) {
                        BloodPressureRecord pressure = (BloodPressureRecord) record;
                        text = ValueFormatting.number(pressure.getSystolic().value) + "/" + ValueFormatting.number(pressure.getDiastolic().value) + " mmHg";
                    } else if (record instanceof TotalCaloriesBurnedRecord) {
                        EnergyAmount energy = ((TotalCaloriesBurnedRecord) record).getEnergy();
                        energy.getClass();
                        text = ValueFormatting.withUnit(energy.inUnit(kilocalories), "kcal");
                    } else if (record instanceof ActiveCaloriesBurnedRecord) {
                        EnergyAmount energy = ((ActiveCaloriesBurnedRecord) record).getEnergy();
                        energy.getClass();
                        text = ValueFormatting.withUnit(energy.inUnit(kilocalories), "kcal");
                    } else if (record instanceof SleepSessionRecord) {
                        SleepSessionRecord session = (SleepSessionRecord) record;
                        // A session that ends before it starts leaves text null. Otherwise the
                        // whole seconds are shown as minutes: 5400 s gives 90.0 minutes.
                        if (!session.getEndTime().isBefore(session.getStartTime())) {
                            text = ValueFormatting.withUnit(ChronoUnit.SECONDS.between(session.getStartTime(), session.getEndTime()) / 60.0,
                                    "minutes");
                        }
                    } else if (record instanceof NutritionRecord) {
                        EnergyAmount energy = ((NutritionRecord) record).getEnergy();
                        // Nutrition without an energy value leaves text null rather than showing
                        // zero.
                        if (energy != null) {
                            text = ValueFormatting.withUnit(energy.inUnit(kilocalories), "kcal");
                        }
                    } else if (record instanceof HeartRateRecord) {
                        HeartRateRecord heartRate = (HeartRateRecord) record;
                        // Heart rate shows the mean of its samples, for example 60 and 80 giving
                        // 70 bpm. No samples leaves text null.
                        if (!heartRate.getSamples().isEmpty()) {
                            Iterable samples = heartRate.getSamples();
                            int capacity = CollectionUtils.sizeOrDefault(samples, 10);
                            ArrayList list = new ArrayList<>(capacity);
                            for (HeartRateRecord.Sample sample : (Iterable<HeartRateRecord.Sample>) samples) {
                                list.add(Double.valueOf(sample.getBeatsPerMinute()));
                            }
                            text = ValueFormatting.withUnit(ListMath.average(list), "bpm");
                        }
                    } else if (record instanceof BodyFatRecord) {
                        text = ValueFormatting.withUnit(((BodyFatRecord) record).getPercentage().value, "%");
                    } else if (record instanceof BodyTemperatureRecord) {
                        TemperatureAmount temperature = ((BodyTemperatureRecord) record).getTemperature();
                        temperature.getClass();
                        text = ValueFormatting.withUnit(temperature.value, "celsius");
                    } else if (record instanceof BasalBodyTemperatureRecord) {
                        TemperatureAmount temperature = ((BasalBodyTemperatureRecord) record).getTemperature();
                        temperature.getClass();
                        text = ValueFormatting.withUnit(temperature.value, "celsius");
                    } else if (record instanceof BasalMetabolicRateRecord) {
                        text = ValueFormatting.withUnit(((BasalMetabolicRateRecord) record).getBasalMetabolicRate().inWatts(), "watts");
                    } else if (record instanceof HeightRecord) {
                        // Metres are shown as centimetres: 1.75 m gives 175.0 cm.
                        text = ValueFormatting.withUnit(((HeightRecord) record).getHeight().inMeters() * 100.0, "cm");
                    } else if (record instanceof OxygenSaturationRecord) {
                        text = ValueFormatting.withUnit(((OxygenSaturationRecord) record).getPercentage().value, "%");
                    } else if (record instanceof RespiratoryRateRecord) {
                        text = ValueFormatting.withUnit(((RespiratoryRateRecord) record).getRate(), "breaths/min");
                    } else if (record instanceof RestingHeartRateRecord) {
                        // This value is joined to its unit directly rather than through withUnit.
                        text = ((RestingHeartRateRecord) record).getBeatsPerMinute() + " bpm";
                    } else if (record instanceof Vo2MaxRecord) {
                        text = ValueFormatting.withUnit(((Vo2MaxRecord) record).getVo2MillilitersPerMinuteKilogram(), "mL/min/kg");
                    } else if (record instanceof HeartRateVariabilityRmssdRecord) {
                        text = ValueFormatting.withUnit(((HeartRateVariabilityRmssdRecord) record).getHeartRateVariabilityMillis(), "ms");
                    } else if (record instanceof FloorsClimbedRecord) {
                        text = ValueFormatting.withUnit(((FloorsClimbedRecord) record).getFloors(), "floors");
                    } else if (record instanceof HydrationRecord) {
                        text = ValueFormatting.withUnit(((HydrationRecord) record).getVolume().inLiters(), "liters");
                    } else if (record instanceof BodyWaterMassRecord) {
                        MassAmount mass = ((BodyWaterMassRecord) record).getMass();
                        mass.getClass();
                        text = ValueFormatting.withUnit(mass.inUnit(kilograms), "kg");
                    } else if (record instanceof BoneMassRecord) {
                        MassAmount mass = ((BoneMassRecord) record).getMass();
                        mass.getClass();
                        text = ValueFormatting.withUnit(mass.inUnit(kilograms), "kg");
                    } else if (record instanceof LeanBodyMassRecord) {
                        MassAmount mass = ((LeanBodyMassRecord) record).getMass();
                        mass.getClass();
                        text = ValueFormatting.withUnit(mass.inUnit(kilograms), "kg");
                    } else if (record instanceof ElevationGainedRecord) {
                        text = ValueFormatting.withUnit(((ElevationGainedRecord) record).getElevation().inMeters(), "meters");
                    } else if (record instanceof WheelchairPushesRecord) {
                        text = String.valueOf(((WheelchairPushesRecord) record).getCount());
                    } else if (record instanceof SpeedRecord) {
                        SpeedRecord speedRecord = (SpeedRecord) record;
                        // Each sample is converted to km/h before averaging. No samples leaves
                        // text null.
                        if (!speedRecord.getSamples().isEmpty()) {
                            Iterable samples = speedRecord.getSamples();
                            int capacity = CollectionUtils.sizeOrDefault(samples, 10);
                            ArrayList list = new ArrayList<>(capacity);
                            for (SpeedRecord.Sample sample : (Iterable<SpeedRecord.Sample>) samples) {
                                SpeedAmount speed = sample.getSpeed();
                                speed.getClass();
                                list.add(Double.valueOf(speed.inUnit(SpeedUnit.KILOMETERS_PER_HOUR)));
                            }
                            text = ValueFormatting.withUnit(ListMath.average(list), "km/h");
                        }
                    } else if (record instanceof PowerRecord) {
                        PowerRecord powerRecord = (PowerRecord) record;
                        // Average power in watts. No samples leaves text null.
                        if (!powerRecord.getSamples().isEmpty()) {
                            Iterable samples = powerRecord.getSamples();
                            int capacity = CollectionUtils.sizeOrDefault(samples, 10);
                            ArrayList list = new ArrayList<>(capacity);
                            for (PowerRecord.Sample sample : (Iterable<PowerRecord.Sample>) samples) {
                                list.add(Double.valueOf(sample.getPower().inWatts()));
                            }
                            text = ValueFormatting.withUnit(ListMath.average(list), "watts");
                        }
                    } else if (record instanceof StepsCadenceRecord) {
                        StepsCadenceRecord cadenceRecord = (StepsCadenceRecord) record;
                        // Average step rate. No samples leaves text null.
                        if (!cadenceRecord.getSamples().isEmpty()) {
                            Iterable samples = cadenceRecord.getSamples();
                            int capacity = CollectionUtils.sizeOrDefault(samples, 10);
                            ArrayList list = new ArrayList<>(capacity);
                            for (StepsCadenceRecord.Sample sample : (Iterable<StepsCadenceRecord.Sample>) samples) {
                                list.add(Double.valueOf(sample.getRate()));
                            }
                            text = ValueFormatting.withUnit(ListMath.average(list), "steps/min");
                        }
                    } else if (record instanceof CyclingPedalingCadenceRecord) {
                        CyclingPedalingCadenceRecord cadenceRecord = (CyclingPedalingCadenceRecord) record;
                        // Average revolutions per minute. No samples leaves text null.
                        if (!cadenceRecord.getSamples().isEmpty()) {
                            Iterable samples = cadenceRecord.getSamples();
                            int capacity = CollectionUtils.sizeOrDefault(samples, 10);
                            ArrayList list = new ArrayList<>(capacity);
                            for (CyclingPedalingCadenceRecord.Sample sample : (Iterable<CyclingPedalingCadenceRecord.Sample>) samples) {
                                list.add(Double.valueOf(sample.getRevolutionsPerMinute()));
                            }
                            text = ValueFormatting.withUnit(ListMath.average(list), "rpm");
                        }
                    } else if (record instanceof ExerciseSessionRecord) {
                        ExerciseSessionRecord session = (ExerciseSessionRecord) record;
                        // Same duration rule as sleep: an end before the start gives null,
                        // otherwise seconds are divided by 60.
                        if (!session.getEndTime().isBefore(session.getStartTime())) {
                            text = ValueFormatting.withUnit(ChronoUnit.SECONDS.between(session.getStartTime(), session.getEndTime()) / 60.0,
                                    "minutes");
                        }
                    } else if (record instanceof MenstruationPeriodRecord) {
                        MenstruationPeriodRecord period = (MenstruationPeriodRecord) record;
                        // Same duration rule again: an end before the start gives null, otherwise
                        // seconds are divided by 60.
                        if (!period.getEndTime().isBefore(period.getStartTime())) {
                            text = ValueFormatting.withUnit(ChronoUnit.SECONDS.between(period.getStartTime(), period.getEndTime()) / 60.0,
                                    "minutes");
                        }
                    }
                    // Null when the record type has no default here, or when one of the guards
                    // above skipped it.
                    return text;
                }
            case 12:
                {
                    SheetRoute route = (SheetRoute) first;
                    SheetContent content = (SheetContent) second;
                    NavTarget target = (NavTarget) arg;
                    target.getClass();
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
                    // Returns false only when the route differs from the current one and some
                    // entry id equals it. The current route, an empty list or no matching id all
                    // return true.
                    if (!route.equals(currentRoute)) {
                        List entries = (List) entriesState.getValue();
                        if (entries == null || !entries.isEmpty()) {
                            Iterator iterator = entries.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    int matched = 1;
                                    return matched != 0;
                                }
                            } while (!((RecordTypeEntry) iterator.next()).id().equals(route));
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
                    record.getClass();
                    // Formats with the column's own unit system and label, not the view-wide
                    // setting.
                    UnitSystem unitSystem = column.options.unitSystem;
                    String unitLabel = column.unitLabel;
                    return ((RecordFormatter) holder.formatter).format(record, unitSystem, unitLabel);
                }
            case 15:
                {
                    SyncedSink sink = (SyncedSink) first;
                    ListConsumer consumer = (ListConsumer) second;
                    List list = (List) arg;
                    // The list is handed over while sink.lock is held, so submissions are
                    // serialised with other code holding that lock.
                    synchronized (sink.lock) {
                        consumer.target.submit(list);
                    }
                    return UnitResult.INSTANCE;
                }
            case 16:
                {
                    DragHandler handler = (DragHandler) first;
                    ScrollableNode node = (ScrollableNode) second;
                    // The packed velocity holds two floats. The high 32 bits hold one axis and the
                    // low 32 bits the other.
                    long scaled = PackedFloats.scale(1.0F, ((VelocityEvent) arg).packed);
                    Axis orientation = node.orientation;
                    DefaultSpec defaults = Defaults.INSTANCE;
                    // Picks the packed float that lies along the node's orientation.
                    float component = Float.intBitsToFloat((int) (orientation == Axis.Vertical ? scaled & 0xffffffffL : scaled >> 32));
                    DragState state = handler.state;
                    // Queues a single delta along the node's axis. The other axis is dropped.
                    DeltaQueue.offer(state.channel, state.toDelta(component));
                    return UnitResult.INSTANCE;
                }
            case 17:
                {
                    NodeList nodes = (NodeList) first;
                    WaitingNode node = (WaitingNode) second;
                    Throwable cause = (Throwable) arg;
                    // The cause is not used. The waiting node is removed on any completion.
                    nodes.remove(node);
                    return UnitResult.INSTANCE;
                }
            case 18:
                {
                    HandlerOwner owner = (HandlerOwner) first;
                    ScheduledTask task = (ScheduledTask) second;
                    Throwable cause = (Throwable) arg;
                    // Removes the pending task from the handler whatever the cause, so it cannot
                    // run after this point.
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
                    // true exactly when the formatter can produce a value for the record under
                    // metric units with this label.
                    return ((RecordFormatter) valueFormatter).format(record, metric, unitLabel) != null ? true : i != 0;
                }
            case 20:
                {
                    DrawPath path = (DrawPath) first;
                    BorderNode border = (BorderNode) second;
                    DrawContentScope scope = (DrawContentScope) arg;
                    // The content is drawn first. The path is then filled with the current colour
                    // of the animation, read on each draw.
                    scope.drawContent();
                    AnimatedValue animatedColor = border.animatedColor;
                    animatedColor.getClass();
                    long color = ((ColorValue) animatedColor.getValue()).packed;
                    DrawingHelpers.drawPath(scope, path, new SolidBrush(color), 0.0F, null, 60);
                    return UnitResult.INSTANCE;
                }
            case 21:
                {
                    InteractionTracker tracker = (InteractionTracker) first;
                    Interaction interaction = (Interaction) second;
                    DisposableScope scope = (DisposableScope) arg;
                    // Adds the interaction and marks the tracker active. The returned handle holds
                    // the tracker and interaction so that this can be undone on dispose.
                    tracker.interactions.add(interaction);
                    tracker.active.setValue(Boolean.TRUE);
                    return new MergedDisposable(1, tracker, interaction);
                }
            case 23:
                {
                    SaveableEntry entry = (SaveableEntry) first;
                    Object value = second;
                    DisposableScope scope = (DisposableScope) arg;
                    // Registers the value now. The returned handle keeps the entry and value for
                    // dispose.
                    entry.registry.register(value);
                    return new MergedDisposable(2, entry, value);
                }
            case 24:
                {
                    SaveableHolder holder = (SaveableHolder) first;
                    SaverSpec spec = (SaverSpec) second;
                    Map values = (Map) arg;
                    // Builds an entry from the restored map and the saver spec.
                    return new SaveableEntry(holder, values, spec);
                }
            case 25:
                {
                    List measurables = (List) first;
                    LayoutSpec spec = (LayoutSpec) second;
                    PlacementScope scope = (PlacementScope) arg;
                    ArrayList list = LayoutHelpers.placeables(measurables, (Provider) spec.offsetProvider);
                    // A null list places nothing. A pair without an offset provider is placed at
                    // offset 0L.
                    if (list != null) {
                        int size = list.size();
                        for (; i < size; i++) {
                            PairOf pair = (PairOf) list.get(i);
                            Placeable placeable = (Placeable) pair.first;
                            Provider offset = (Provider) pair.second;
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
                    // The layer height is the float in the low 32 bits of the packed size.
                    float height = Float.intBitsToFloat((int) (0xffffffffL & layer.size));
                    // Skips the transform while the offset or height is NaN, and when the height
                    // is zero, which would divide by zero below.
                    if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0F) {
                        float floatValue = ((Number) scale.getValue()).floatValue();
                        layer.setScaleX(ScaleMath.scaleX(layer, floatValue));
                        layer.setScaleY(ScaleMath.scaleY(layer, floatValue));
                        // The vertical origin is (offset + height) / height. Offset 0 puts it at
                        // 1.0, the bottom edge. Offset 100 with height 200 gives 1.5.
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
                    // Sets the order and the description, then a click action that goes through a
                    // callback wrapping onClick.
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
                    // Records arg and its scope as a pending change. Nothing is invalidated at
                    // this point.
                    tracker.pending.add(new PendingChange(arg, scope));
                    return UnitResult.INSTANCE;
                }
            default:
                {
                    Set changed = (Set) first;
                    ChangeTracker tracker = (ChangeTracker) second;
                    // Only keys in the changed set invalidate anything. A key with no observers is
                    // ignored.
                    if (changed.contains(arg)) {
                        MultiMap observersByKey = tracker.observersByKey;
                        ObserverSet invalidated = tracker.invalidated;
                        Object found = observersByKey.get(arg);
                        if (found != null) {
                            // A key maps either to a single scope or to an ObserverSet of several
                            // scopes.
                            if (found instanceof ObserverSet) {
                                ObserverSet set = (ObserverSet) found;
                                Object[] elements = set.elements;
                                long[] metadata = set.metadata;
                                int lastGroup = metadata.length - 2;
                                if (lastGroup >= 0) {
                                    int group = 0;
                                    // Walks the metadata words, eight slots each, and adds every occupied slot.
                                    while (true) {
                                        long word = metadata[group];
                                        // Skips any group whose eight control bytes all have the
                                        // high bit set and the low bit clear, so the group has no
                                        // occupied slot.
                                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Groups before the last one scan all 8 bytes. The
                                            // last one scans 7, and that count ending below 8 also
                                            // ends the loop.
                                            int count = 8 - (~(group - lastGroup) >>> 31);
                                            for (int slot = 0; slot < count; slot++) {
                                                // A control byte below 0x80 marks an occupied slot.
                                                // Its element sits at index group * 8 + slot.
                                                if ((0xffL & word) < 128L) {
                                                    invalidated.add((ObservingScope) elements[(group << 3) + slot]);
                                                }
                                                word >>= 8;
                                            }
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
                                invalidated.add((ObservingScope) found);
                            }
                        }
                    }
                    return UnitResult.INSTANCE;
                }
        }
    }
}
