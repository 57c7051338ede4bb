package unnamed

import java.time.Duration
import kotlinx.serialization.Serializable

/** The time window of a chart: the period that ends now. */
@Serializable
enum class DateRangePeriod(val duration: Duration) {
    DAYS_30(Duration.ofDays(30)),
}
