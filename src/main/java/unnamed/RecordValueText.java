/*
 * Turns one Health Connect record into display text for its main value and unit, or null. Each
 * call reads the current ViewConfig from the state and picks the first configured record-type
 * entry whose class the record belongs to. It then takes the unit system from that entry or from
 * the view-wide settings and asks the RecordFormatter. Only when the formatter returns null does a
 * per-type instanceof chain supply a default in fixed metric units, reducing sampled records to
 * their mean and sessions to minutes.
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
import androidx.health.connect.client.units.BloodGlucose;
import androidx.health.connect.client.units.Energy;
import androidx.health.connect.client.units.Length;
import androidx.health.connect.client.units.Mass;
import androidx.health.connect.client.units.Temperature;
import androidx.health.connect.client.units.Velocity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A record's value with its unit, as text: case 11 of the first commit's merged MergedLambda. {@code first} is
 * the view's {@link RecordFormatter}, {@code second} the state holding its {@link ViewConfig}; null when the
 * record has no value to show.
 */
public final class RecordValueText implements Function1<Object, Object> {
    /**
     * Cast to RecordFormatter on every call, so any other object throws ClassCastException when
     * the function runs rather than when it is constructed.
     */
    public final Object first;
    /**
     * Must be a MutableState whose value is a ViewConfig. The value is read afresh on each call,
     * so a config change applies to the next record formatted.
     */
    public final Object second;

    public RecordValueText(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * arg must be a Record. The result is a String or null, and a null record or null config
     * throws instead of returning null.
     */
    @Override
    public final Object invoke(Object arg) {
        // Stays null unless the formatter or one branch of the fallback chain assigns it.
        String text = null;
        {
            // Formats the record's main value together with its unit.
            RecordFormatter formatter = (RecordFormatter) first;
            State configState = (MutableState) second;
            Record record = (Record) arg;
            // getClass() serves as a null check: a null record throws NullPointerException here,
            // before any lookup.
            record.getClass();
            ViewConfig config = (ViewConfig) configState.getValue();
            // The same null check, applied to the config value held by the state.
            config.getClass();
            // Takes the first entry whose type name resolves to a class that the record is
            // an instance of. Names that do not resolve are skipped, and no match leaves
            // entry null.
            Iterator iterator = config.entries.iterator();
            Object candidate;
            while (true) {
                if (!iterator.hasNext()) {
                    // Resetting candidate here matters: without it, a last entry that hit continue
                    // or failed the class test would be treated as the match.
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
                // The class comes from the resolved type reference, so the test matches by class
                // rather than by comparing type names with the record.
                Class recordClass = type.javaClass;
                recordClass.getClass();
                // isAssignableFrom accepts the record's own class and any subclass of the entry's
                // class. Entries are tested in list order, so when two entries both fit a record,
                // the earlier one wins.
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
                // The view-wide unit system is used as it is, even when it is null itself, and
                // goes straight to the formatter.
                unitSystem = config.settings.unitSystem;
            }
            // The formatter's result wins. The instanceof chain below only supplies a
            // default when the formatter returns null.
            FormattedValue formatted = formatter.format(record, unitSystem, entry != null ? entry.unitLabel : null);
            // Any non-null result stops the fallback chain here, whatever unit it carries.
            if (formatted != null) {
                // The formatter's amount and unit are joined by ValueFormatting.withUnit, the same
                // helper most fallback branches use.
                text = ValueFormatting.withUnit(formatted.amount, formatted.unit);
            } else if (record instanceof WeightRecord) {
                // As elsewhere in this chain, getClass() on the unit object throws
                // NullPointerException if the record returns no mass, rather than producing text.
                Mass weight = ((WeightRecord) record).getWeight();
                weight.getClass();
                // Mass is shown in kilograms whatever unit system was chosen above, because the
                // fallback chain never reads unitSystem.
                text = ValueFormatting.withUnit(weight.getKilograms(), "kg");
            } else if (record instanceof StepsRecord) {
                // Step counts are shown as a bare integer with no unit, so 8000 steps gives
                // "8000".
                text = String.valueOf(((StepsRecord) record).getCount());
            } else if (record instanceof DistanceRecord) {
                Length distance = ((DistanceRecord) record).getDistance();
                distance.getClass();
                // Distances are converted to kilometres, so 2500 m becomes 2.5 before formatting.
                text = ValueFormatting.withUnit(distance.getKilometers(), "km");
            } else if (record instanceof BloodGlucoseRecord) {
                BloodGlucose level = ((BloodGlucoseRecord) record).getLevel();
                // Glucose already stored in mg/dL is shown as is. Otherwise the mmol/L
                // value is divided by the factor: 5.0 mmol/L gives 90 mg/dL.
                text = ValueFormatting.withUnit(level.getMilligramsPerDeciliter(), "mg/dL");
            } else if (record instanceof BloodPressureRecord) {
                BloodPressureRecord pressure = (BloodPressureRecord) record;
                // Both pressures are read in mmHg, formatted by ValueFormatting.number and joined
                // with a slash. Systolic 120 and diastolic 80 give the formatted 120, a slash, the
                // formatted 80 and then " mmHg".
                text = ValueFormatting.number(pressure.getSystolic().getMillimetersOfMercury()) + "/" + ValueFormatting.number(pressure.getDiastolic().getMillimetersOfMercury()) + " mmHg";
            } else if (record instanceof TotalCaloriesBurnedRecord) {
                Energy energy = ((TotalCaloriesBurnedRecord) record).getEnergy();
                energy.getClass();
                // Total and active calories share the same kilocalorie rendering.
                text = ValueFormatting.withUnit(energy.getKilocalories(), "kcal");
            } else if (record instanceof ActiveCaloriesBurnedRecord) {
                Energy energy = ((ActiveCaloriesBurnedRecord) record).getEnergy();
                energy.getClass();
                text = ValueFormatting.withUnit(energy.getKilocalories(), "kcal");
            } else if (record instanceof SleepSessionRecord) {
                SleepSessionRecord session = (SleepSessionRecord) record;
                // A session that ends before it starts leaves text null. Otherwise the
                // whole seconds are shown as minutes: 5400 s gives 90.0 minutes.
                if (!session.getEndTime().isBefore(session.getStartTime())) {
                    // SECONDS.between counts whole seconds and drops any fraction, while dividing
                    // by 60.0 keeps fractional minutes: 150 s gives 2.5, and equal start and end
                    // times give 0.0.
                    text = ValueFormatting.withUnit(ChronoUnit.SECONDS.between(session.getStartTime(), session.getEndTime()) / 60.0,
                            "minutes");
                }
            } else if (record instanceof NutritionRecord) {
                Energy energy = ((NutritionRecord) record).getEnergy();
                // Nutrition without an energy value leaves text null rather than showing
                // zero.
                if (energy != null) {
                    // When energy is present, nutrition is shown in kilocalories like the calorie
                    // records.
                    text = ValueFormatting.withUnit(energy.getKilocalories(), "kcal");
                }
            } else if (record instanceof HeartRateRecord) {
                HeartRateRecord heartRate = (HeartRateRecord) record;
                // Heart rate shows the mean of its samples, for example 60 and 80 giving
                // 70 bpm. No samples leaves text null.
                if (!heartRate.getSamples().isEmpty()) {
                    Iterable samples = heartRate.getSamples();
                    // The list is presized to the sample count, or to 10 when the samples are not
                    // a Collection.
                    int capacity = CollectionsKt.collectionSizeOrDefault(samples, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (HeartRateRecord.Sample sample : (Iterable<HeartRateRecord.Sample>) samples) {
                        // Each sample's beats per minute is boxed as a Double, so the average is
                        // taken in floating point.
                        list.add(Double.valueOf(sample.getBeatsPerMinute()));
                    }
                    // averageOfDouble would give NaN for an empty list, and the isEmpty guard
                    // above keeps that out of the text.
                    text = ValueFormatting.withUnit(CollectionsKt.averageOfDouble(list), "bpm");
                }
            } else if (record instanceof BodyFatRecord) {
                // Percentage.getValue is the percent figure itself, so 21.5 percent is shown as
                // 21.5 with "%".
                text = ValueFormatting.withUnit(((BodyFatRecord) record).getPercentage().getValue(), "%");
            } else if (record instanceof BodyTemperatureRecord) {
                Temperature temperature = ((BodyTemperatureRecord) record).getTemperature();
                temperature.getClass();
                // Body and basal temperatures are both shown in Celsius.
                text = ValueFormatting.withUnit(temperature.getCelsius(), "celsius");
            } else if (record instanceof BasalBodyTemperatureRecord) {
                Temperature temperature = ((BasalBodyTemperatureRecord) record).getTemperature();
                temperature.getClass();
                text = ValueFormatting.withUnit(temperature.getCelsius(), "celsius");
            } else if (record instanceof BasalMetabolicRateRecord) {
                // Basal metabolic rate is a Power value, shown in watts rather than as energy per
                // day.
                text = ValueFormatting.withUnit(((BasalMetabolicRateRecord) record).getBasalMetabolicRate().getWatts(), "watts");
            } else if (record instanceof HeightRecord) {
                // Metres are shown as centimetres: 1.75 m gives 175.0 cm.
                text = ValueFormatting.withUnit(((HeightRecord) record).getHeight().getMeters() * 100.0, "cm");
            } else if (record instanceof OxygenSaturationRecord) {
                text = ValueFormatting.withUnit(((OxygenSaturationRecord) record).getPercentage().getValue(), "%");
            } else if (record instanceof RespiratoryRateRecord) {
                // getRate is already in breaths per minute, so it is formatted without conversion.
                text = ValueFormatting.withUnit(((RespiratoryRateRecord) record).getRate(), "breaths/min");
            } else if (record instanceof RestingHeartRateRecord) {
                // This value is joined to its unit directly rather than through withUnit.
                text = ((RestingHeartRateRecord) record).getBeatsPerMinute() + " bpm";
            } else if (record instanceof Vo2MaxRecord) {
                // VO2 max is already in mL/min/kg and is shown unconverted.
                text = ValueFormatting.withUnit(((Vo2MaxRecord) record).getVo2MillilitersPerMinuteKilogram(), "mL/min/kg");
            } else if (record instanceof HeartRateVariabilityRmssdRecord) {
                // RMSSD is already in milliseconds and is shown unconverted.
                text = ValueFormatting.withUnit(((HeartRateVariabilityRmssdRecord) record).getHeartRateVariabilityMillis(), "ms");
            } else if (record instanceof FloorsClimbedRecord) {
                text = ValueFormatting.withUnit(((FloorsClimbedRecord) record).getFloors(), "floors");
            } else if (record instanceof HydrationRecord) {
                // Hydration volume is shown in litres, so 500 mL gives 0.5.
                text = ValueFormatting.withUnit(((HydrationRecord) record).getVolume().getLiters(), "liters");
            } else if (record instanceof BodyWaterMassRecord) {
                Mass mass = ((BodyWaterMassRecord) record).getMass();
                mass.getClass();
                // Body water, bone and lean mass all use kilograms, like weight.
                text = ValueFormatting.withUnit(mass.getKilograms(), "kg");
            } else if (record instanceof BoneMassRecord) {
                Mass mass = ((BoneMassRecord) record).getMass();
                mass.getClass();
                text = ValueFormatting.withUnit(mass.getKilograms(), "kg");
            } else if (record instanceof LeanBodyMassRecord) {
                Mass mass = ((LeanBodyMassRecord) record).getMass();
                mass.getClass();
                text = ValueFormatting.withUnit(mass.getKilograms(), "kg");
            } else if (record instanceof ElevationGainedRecord) {
                // Elevation gained is shown in metres.
                text = ValueFormatting.withUnit(((ElevationGainedRecord) record).getElevation().getMeters(), "meters");
            } else if (record instanceof WheelchairPushesRecord) {
                // Wheelchair pushes, like steps, become a bare count with no unit.
                text = String.valueOf(((WheelchairPushesRecord) record).getCount());
            } else if (record instanceof SpeedRecord) {
                SpeedRecord speedRecord = (SpeedRecord) record;
                // Each sample is converted to km/h before averaging. No samples leaves
                // text null.
                if (!speedRecord.getSamples().isEmpty()) {
                    Iterable samples = speedRecord.getSamples();
                    int capacity = CollectionsKt.collectionSizeOrDefault(samples, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (SpeedRecord.Sample sample : (Iterable<SpeedRecord.Sample>) samples) {
                        Velocity speed = sample.getSpeed();
                        speed.getClass();
                        // Each speed is converted to km/h before the mean is taken. Samples of 2.5
                        // m/s and 5 m/s become 9 and 18 km/h, giving 13.5.
                        list.add(Double.valueOf(speed.getKilometersPerHour()));
                    }
                    text = ValueFormatting.withUnit(CollectionsKt.averageOfDouble(list), "km/h");
                }
            } else if (record instanceof PowerRecord) {
                PowerRecord powerRecord = (PowerRecord) record;
                // Average power in watts. No samples leaves text null.
                if (!powerRecord.getSamples().isEmpty()) {
                    Iterable samples = powerRecord.getSamples();
                    int capacity = CollectionsKt.collectionSizeOrDefault(samples, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (PowerRecord.Sample sample : (Iterable<PowerRecord.Sample>) samples) {
                        // Power samples are averaged in watts, so 150 W and 250 W give 200.
                        list.add(Double.valueOf(sample.getPower().getWatts()));
                    }
                    text = ValueFormatting.withUnit(CollectionsKt.averageOfDouble(list), "watts");
                }
            } else if (record instanceof StepsCadenceRecord) {
                StepsCadenceRecord cadenceRecord = (StepsCadenceRecord) record;
                // Average step rate. No samples leaves text null.
                if (!cadenceRecord.getSamples().isEmpty()) {
                    Iterable samples = cadenceRecord.getSamples();
                    int capacity = CollectionsKt.collectionSizeOrDefault(samples, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (StepsCadenceRecord.Sample sample : (Iterable<StepsCadenceRecord.Sample>) samples) {
                        list.add(Double.valueOf(sample.getRate()));
                    }
                    // Step cadence samples are already in steps per minute and are averaged
                    // unchanged.
                    text = ValueFormatting.withUnit(CollectionsKt.averageOfDouble(list), "steps/min");
                }
            } else if (record instanceof CyclingPedalingCadenceRecord) {
                CyclingPedalingCadenceRecord cadenceRecord = (CyclingPedalingCadenceRecord) record;
                // Average revolutions per minute. No samples leaves text null.
                if (!cadenceRecord.getSamples().isEmpty()) {
                    Iterable samples = cadenceRecord.getSamples();
                    int capacity = CollectionsKt.collectionSizeOrDefault(samples, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (CyclingPedalingCadenceRecord.Sample sample : (Iterable<CyclingPedalingCadenceRecord.Sample>) samples) {
                        list.add(Double.valueOf(sample.getRevolutionsPerMinute()));
                    }
                    // Pedalling cadence samples are averaged unchanged, in revolutions per minute.
                    text = ValueFormatting.withUnit(CollectionsKt.averageOfDouble(list), "rpm");
                }
            } else if (record instanceof ExerciseSessionRecord) {
                ExerciseSessionRecord session = (ExerciseSessionRecord) record;
                // Same duration rule as sleep: an end before the start gives null,
                // otherwise seconds are divided by 60.
                if (!session.getEndTime().isBefore(session.getStartTime())) {
                    // A 45-minute session is 2700 s, which becomes 45.0 minutes.
                    text = ValueFormatting.withUnit(ChronoUnit.SECONDS.between(session.getStartTime(), session.getEndTime()) / 60.0,
                            "minutes");
                }
            } else if (record instanceof MenstruationPeriodRecord) {
                MenstruationPeriodRecord period = (MenstruationPeriodRecord) record;
                // Same duration rule again: an end before the start gives null, otherwise
                // seconds are divided by 60.
                if (!period.getEndTime().isBefore(period.getStartTime())) {
                    // Period length is reported in minutes, so one whole day gives 1440.0.
                    text = ValueFormatting.withUnit(ChronoUnit.SECONDS.between(period.getStartTime(), period.getEndTime()) / 60.0,
                            "minutes");
                }
            }
            // Null when the record type has no default here, or when one of the guards
            // above skipped it.
            return text;
        }
    }
}
