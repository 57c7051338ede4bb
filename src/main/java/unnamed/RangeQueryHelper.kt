/*
 * Reads health records through the repository, one time range and page at a time.
 * containsMatchingItem and fetch follow nextPageToken cursors until none is returned, while
 * hasDataBefore looks at a single page only.
 */
package unnamed

import android.app.Application
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import java.time.Instant

class RangeQueryHelper(private val repository: WidgetDataRepository) {

    constructor(application: Application) : this(HealthConnectClient.getOrCreate(application))

    /** Each record kind the app reads, with whether its read permission is granted. */
    suspend fun permissionStatus(): List<Pair<DataSource, Boolean>> {
        val granted = repository.permissionController.getGrantedPermissions()
        // Produces one pair for each entry of DataSources.all, true when that kind's read
        // permission is in the granted set.
        return DataSources.all.map { it to (HealthPermission.getReadPermission(it) in granted) }
    }

    suspend fun containsMatchingItem(
        dataSource: DataSource,
        start: Instant,
        end: Instant,
        limit: Int,
        predicate: Transform
    ): Boolean {
        var nextCursor: String? = null

        while (true) {
            // Throws IllegalArgumentException when start equals or follows end; since neither
            // changes inside the loop, only the first pass can fail.
            require(start.isBefore(end)) { "end time needs be after start time" }

            val result = repository.query(
                DataQuery(dataSource, TimeRange(start, end), limit, nextCursor)
            )

            // Check each item in this page
            for (item in result.items) {
                // The first matching item ends the search with true, so later pages are never
                // requested.
                if (predicate.invoke(item) as Boolean) {
                    return true
                }
            }

            // End of pages — no item matched
            nextCursor = result.nextPageToken ?: return false
        }
    }

    suspend fun hasDataBefore(
        dataSource: DataSource,
        instant: Instant,
        limit: Int
    ): Boolean {
        // A null start leaves the range open before instant; the result is true if the first page,
        // at most limit items, holds any item.
        val result = repository.query(
            DataQuery(dataSource, TimeRange(null, instant), limit)
        )
        return result.items.isNotEmpty()
    }

    suspend fun fetch(
        dataSource: DataSource,
        start: Instant,
        end: Instant,
        limit: Int,
        transform: (List<HealthRecord>) -> Unit
    ) {
        var nextCursor: String? = null

        // Because this is a do-while, transform runs at least once, even when the first page is
        // empty.
        do {
            require(start.isBefore(end)) { "end time needs be after start time" }

            val result = repository.query(
                DataQuery(dataSource, TimeRange(start, end), limit, nextCursor)
            )

            // Hand each page of items to the transform
            transform.invoke(result.items)

            nextCursor = result.nextPageToken
        } while (nextCursor != null)
    }
}
