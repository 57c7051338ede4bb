package unnamed

import java.time.Duration

/** The time window of a chart: the period that ends now. */
enum class DateRangePeriod(val duration: Duration) {
    DAYS_30(Duration.ofDays(30)),
}
