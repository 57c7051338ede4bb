package unnamed

import androidx.health.connect.client.records.BodyWaterMassRecord
import androidx.health.connect.client.records.BoneMassRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.WeightRecord
import java.util.Locale

/** How values are measured: kilograms or pounds. */
enum class UnitSystem { METRIC, IMPERIAL }

/** A value in a unit, ready to show. */
class FormattedValue(@JvmField val amount: Double, @JvmField val unit: String)

/** Formats a record's value in a unit system, under [unitLabel] when one is given; null leaves the default text. */
fun interface RecordFormatter {
    fun format(record: Record, unitSystem: UnitSystem, unitLabel: String?): FormattedValue?
}

/** The app's formatter: masses in kilograms or pounds ([MassInUnit] 27 and 26); other records keep their defaults. */
class UnitFormatter : RecordFormatter {
    override fun format(record: Record, unitSystem: UnitSystem, unitLabel: String?): FormattedValue? {
        val mass = when (record) {
            is WeightRecord -> record.weight
            is BodyWaterMassRecord -> record.mass
            is BoneMassRecord -> record.mass
            is LeanBodyMassRecord -> record.mass
            else -> return null
        }
        return if (unitSystem == UnitSystem.IMPERIAL) {
            FormattedValue(MassInUnit(26).invoke(mass) as Double, unitLabel ?: "lb")
        } else {
            FormattedValue(MassInUnit(27).invoke(mass) as Double, unitLabel ?: "kg")
        }
    }
}

/** Number texts: one decimal, in the default locale. */
object ValueFormatting {
    @JvmStatic
    fun number(value: Double): String = String.format(Locale.getDefault(), "%.1f", value)

    @JvmStatic
    fun withUnit(value: Double, unit: String): String = "${number(value)} $unit"
}

/** A metric's own display options: its unit system, or null for the view's. */
class DisplayOptions(@JvmField val unitSystem: UnitSystem?)

/** One metric of a view as its values are shown: its record type name, display options and unit label. */
class RecordTypeEntry(@JvmField val typeName: String, @JvmField val display: DisplayOptions?, @JvmField val unitLabel: String?) {
    fun id(): String = typeName
}

/** The view-wide display settings. */
class ViewSettings(@JvmField val unitSystem: UnitSystem)

/** A data view as its values are shown: its metrics and its settings. */
class ViewConfig(@JvmField val entries: List<RecordTypeEntry>, @JvmField val settings: ViewSettings) {
    companion object {
        /** A stored view's metrics, each in the units its settings pick; AUTO takes the view's, metric by default. */
        fun of(view: DataView): ViewConfig = ViewConfig(
            view.records.map { RecordTypeEntry(it.recordType, DisplayOptions(it.settings.units.unitSystem), null) },
            ViewSettings(UnitSystem.METRIC),
        )
    }
}

/** The unit system a metric's units setting picks; null for AUTO. */
val UnitType.unitSystem: UnitSystem?
    get() = when (this) {
        UnitType.AUTO -> null
        UnitType.METRIC -> UnitSystem.METRIC
        UnitType.IMPERIAL -> UnitSystem.IMPERIAL
    }

/** A record class, as Java sees it. */
class TypeReference(@JvmField val javaClass: Class<*>)

/** Record classes by their type name, as data views store it. */
object RecordClasses {
    private val byName = DataSources.all.associateBy { it.id ?: "" }

    @JvmStatic
    fun lookup(typeName: String): TypeReference? = byName[typeName]?.let { TypeReference(it.java) }
}

/** The record types the app shows. */
object RecordTypes {
    @JvmField
    val SUPPORTED: Set<DataSource> = DataSources.all.toSet()
}
