/*
 * Round-trips one chart view through DataViewEntityCodec and through the DataViewList serializer.
 * Equality is asserted after each trip, so a field that one encoding drops or renames fails the
 * test.
 */
package com.fensaro.healthdisconnect

import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import unnamed.ChartConfig
import unnamed.DataView
import unnamed.DataViewEntityCodec
import unnamed.DataViewList
import unnamed.GridStyle
import unnamed.MetricSettings
import unnamed.RecordSelection
import unnamed.TimeRange
import unnamed.ViewType
import unnamed.AggregationType
import unnamed.WidgetUpdateWindow

@RunWith(RobolectricTestRunner::class)
class DataViewJsonTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun dataViewRoundTripsThroughEntityAndListJson() {
        // The metric and chart settings are set explicitly, so each of them has to survive both
        // encodings.
        val view = DataView(
            3, ViewType.CHART,
            listOf(RecordSelection("Steps", MetricSettings(aggregation = AggregationType.MIN_MAX_AVG, showMin = true))),
            ChartConfig(period = TimeRange.HOURS_6, background = GridStyle.HORIZONTAL_LINES, widgetUpdateWindow = WidgetUpdateWindow.HOURS_24),
        )
        // The plain Json object is passed to both codec calls, so the same default configuration
        // encodes and decodes.
        val entity = DataViewEntityCodec.toEntity(view, Json)
        assertEquals(view, DataViewEntityCodec.toDataView(entity, Json))

        val list = DataViewList(mapOf(3 to view))
        // The list's serializer is used for both directions, and the decoded map must keep id 3
        // pointing at the same view.
        assertEquals(list, Json.decodeFromString(DataViewList.serializer(), Json.encodeToString(DataViewList.serializer(), list)))
    }
}
