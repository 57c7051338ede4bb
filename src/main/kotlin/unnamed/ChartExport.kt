/*
 * Draws a chart onto an ARGB_8888 bitmap and shares an already written image file with other apps.
 * renderChart takes its colors from paletteFor and its plot rectangle from layoutFor, both scaled
 * from a 1600 by 1000 reference canvas. It draws in layers: background, title, grid, axes, then
 * lines with their bands or grouped bars, then range labels, date labels, the divider and the
 * legend, so each later layer sits on top. drawBand, drawRangeLabels, drawLabel and withAlpha
 * serve renderChart only. shareGraph does not render anything; it sends a given file as PNG
 * through a FileProvider URI.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.fensaro.healthdisconnect.R
import java.io.File
import kotlin.math.max
import kotlin.math.min
import unnamed.ExportModel.ChartLayout
import unnamed.ExportModel.ChartPalette
import unnamed.ExportModel.BandPositions
import unnamed.ExportModel.ChartScale
import unnamed.ExportModel.ChartScaleBuilder
import unnamed.ExportModel.ChartSeries
import androidx.core.content.FileProvider
import unnamed.ExportModel.ValueBand
import unnamed.ExportModel.ValueFormat
import unnamed.ExportModel.ValueRange
import unnamed.ExportModel.XAxisScaling
import unnamed.ExportModel.gridLines
import unnamed.ExportModel.bandStyle
import unnamed.ExportModel.showPoints

/**
 * The graph export (moved from ChartSupport.kt): the chart drawn on a bitmap (renderChart with its palette,
 * layout, band and label helpers) and handed to other apps (shareGraph).
 */
object ChartExport {
        /**
         * The DARK mode gets one fixed palette and every other mode gets the second. The series
         * colors come from ChartColors.seriesColors, with the same two fixed colors passed in as
         * primary and secondary for both modes.
         */
        @JvmStatic
        fun paletteFor(mode: ThemeMode): ChartPalette {
            val dark = ThemeMode.DARK
            if (mode == dark) {
                return ChartPalette(
                    -14935265, -3488560, 1724564688, 1724564688, -1646359, -3488560,
                    ChartColors.seriesColors(dark, -689152, -4246004),
                )
            }
            return ChartPalette(
                -1, -8817538, 1719235710, 1719235710, -14869728, -11975345,
                ChartColors.seriesColors(ThemeMode.LIGHT, -689152, -4246004),
            )
        }

        /**
         * Returns a new bitmap of exactly width by height. When no series has any points, it draws
         * only the title and a message and returns early.
         */
        @JvmStatic
        fun renderChart(
            title: String,
            series: List<ChartSeries>,
            settings: ChartConfig,
            mode: ThemeMode,
            width: Int,
            height: Int,
            customColors: List<Int>?,
        ): Bitmap {
            val gridLines = settings.gridLines
            val palette = paletteFor(mode)
            val textColor = palette.text
            // Both a null and an empty custom list fall back to the palette's colors. Colors are
            // always picked as seriesIndex % colors.size, so with fewer colors than series the
            // colors repeat.
            val colors = customColors?.takeIf { it.isNotEmpty() } ?: palette.seriesColors
            val widthF = width.toFloat()
            // Positions scale per axis against the 1600 by 1000 reference, while text and stroke
            // sizes use the smaller of the two factors so they keep their proportions. For
            // example, at 800 by 1000, xScale is 0.5, yScale is 1.0 and scale is 0.5, so the title
            // text size is 24.
            val xScale = widthF / 1600.0f
            val yScale = height / 1000.0f
            val scale = min(xScale, yScale)
            val layout = layoutFor(width, height, series.size)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The background is filled before anything else so that every later draw lands on it.
            canvas.drawColor(palette.background)

            // Flag 1 is Paint.ANTI_ALIAS_FLAG; every paint in this method is created with it.
            val titlePaint = Paint(1)
            titlePaint.color = palette.title
            titlePaint.textSize = 48.0f * scale
            val labelPaint = Paint(1)
            labelPaint.color = textColor
            val labelTextSize = 28.0f * scale
            labelPaint.textSize = labelTextSize
            val axisLabelPaint = Paint(1)
            axisLabelPaint.color = textColor
            axisLabelPaint.textSize = 24.0f * scale
            val axisPaint = Paint(1)
            axisPaint.color = palette.axis
            axisPaint.strokeWidth = 2.0f * scale
            val gridPaint = Paint(1)
            gridPaint.color = palette.grid
            val thinStroke = 1.0f * scale
            gridPaint.strokeWidth = thinStroke
            val dividerPaint = Paint(1)
            dividerPaint.color = palette.divider
            dividerPaint.strokeWidth = thinStroke

            val titleX = 56.0f * xScale
            canvas.drawText(title, titleX, 72.0f * yScale, titlePaint)
            val points = series.flatMap { it.points }
            // All points of all series are pooled here, so a single non-empty series is enough to
            // draw the plot.
            if (points.isEmpty()) {
                canvas.drawText("No graphable metric values available yet.", titleX, 144.0f * yScale, labelPaint)
                return bitmap
            }
            // These are the distinct local dates of all points in ascending order. Their count
            // sets the vertical grid columns and the bar slots.
            val dates = points.map { it.date() }.distinct().sorted()

            val plotLeft = layout.left
            val plotTop = layout.top
            val plotRight = layout.right
            val plotBottom = layout.bottom
            val plotWidth = plotRight - plotLeft
            val plotHeight = plotBottom - plotTop
            // The scale is built in discrete-index mode. It supplies the x and y fractions, each
            // series' band and each series' Y range used below.
            val chartScale = ChartScaleBuilder.build(series, settings, XAxisScaling.DISCRETE_INDEX, null, 24)

            // Five horizontal lines are drawn at quarter steps, including the plot's top and
            // bottom edges.
            if (gridLines == GridStyle.HORIZONTAL_LINES || gridLines == GridStyle.GRID) {
                for (line in 0..4) {
                    val y = line * plotHeight / 4.0f + plotTop
                    canvas.drawLine(plotLeft, y, plotRight, y, gridPaint)
                }
            }
            if (gridLines == GridStyle.GRID) {
                // Clamping columns to at least 1 avoids a division by zero. With one date, lines
                // are drawn at the left and right edges; with five dates, columns is 4 and five
                // lines are drawn.
                val columns = max(1, dates.size - 1)
                for (column in 0..columns) {
                    val x = column * plotWidth / columns + plotLeft
                    canvas.drawLine(x, plotTop, x, plotBottom, gridPaint)
                }
            }
            // The axes are drawn after the grid so they cover the grid lines along the plot's left
            // and bottom edges.
            canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, axisPaint)
            canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, axisPaint)

            if (settings.chartType == ChartType.LINE) {
                series.forEachIndexed { seriesIndex, item ->
                    val band = chartScale.bandFor(seriesIndex)
                    if (band != null) {
                        // A series' band is drawn before its line so that the line stays visible
                        // on top of the band.
                        drawBand(
                            canvas,
                            band,
                            colors[seriesIndex % colors.size],
                            settings.bandStyle,
                            BandPositions(plotLeft, plotWidth, plotTop, plotHeight, 1),
                            2.5f * scale,
                        )
                    }
                    val linePaint = Paint(1)
                    linePaint.color = colors[seriesIndex % colors.size]
                    linePaint.strokeWidth = 4.0f * scale
                    val stroke = Paint.Style.STROKE
                    linePaint.style = stroke
                    val pointPaint = Paint(1)
                    pointPaint.color = colors[seriesIndex % colors.size]
                    pointPaint.strokeWidth = 3.0f * scale
                    pointPaint.style = stroke
                    val path = Path()
                    item.points.forEachIndexed { pointIndex, point ->
                        val x = chartScale.xFraction(point.time) * plotWidth + plotLeft
                        // The y fraction is flipped, so fraction 0 maps to plotBottom and fraction
                        // 1 maps to plotTop.
                        val y = plotBottom - chartScale.yFraction(point.value, seriesIndex) * plotHeight
                        if (pointIndex == 0) {
                            path.moveTo(x, y)
                        } else {
                            path.lineTo(x, y)
                        }
                        // Point circles are drawn during the loop, while the path is stroked after
                        // it, so the line passes over the hollow circles.
                        if (settings.showPoints) {
                            canvas.drawCircle(x, y, 5.0f * scale, pointPaint)
                        }
                    }
                    canvas.drawPath(path, linePaint)
                }
            } else {
                // Each date gets an equal slot, and its bars fill the middle 75 percent of that
                // slot. For example, plotWidth 1000 with 4 dates and 3 series gives slots of 250,
                // a group width of 187.5, bars 62.5 wide and a group offset of 31.25 into the
                // slot.
                val slotWidth = plotWidth / dates.size
                val groupWidth = 0.75f * slotWidth
                val barWidth = groupWidth / max(1, series.size)
                dates.forEachIndexed { dateIndex, date ->
                    val groupLeft = (slotWidth - groupWidth) / 2.0f + (dateIndex * slotWidth + plotLeft)
                    series.forEachIndexed { seriesIndex, item ->
                        val point = item.points.firstOrNull { it.date() == date }
                        if (point != null) {
                            val top = plotBottom - chartScale.yFraction(point.value, seriesIndex) * plotHeight
                            val barLeft = barWidth * seriesIndex + groupLeft
                            val barPaint = Paint(1)
                            barPaint.color = colors[seriesIndex % colors.size]
                            barPaint.style = Paint.Style.FILL
                            canvas.drawRect(barLeft, top, barLeft + barWidth, plotBottom, barPaint)
                        }
                    }
                }
            }

            // With one series, its range is drawn at the left. With two series, the second range
            // is drawn right-aligned at the right edge. With three or more, the Y axis shows a
            // shared normalized 0 to 1 scale in the text color.
            if (series.size == 1) {
                val inset = 8.0f * yScale
                drawRangeLabels(
                    canvas, 28.0f * xScale, plotTop + inset, plotBottom - inset, false, chartScale.rangeFor(0),
                    series[0].label, series[0].unit, axisLabelPaint, colors[0],
                )
            } else if (series.size == 2) {
                val labelX = 28.0f * xScale
                val inset = 8.0f * yScale
                val labelTop = plotTop + inset
                val labelBottom = plotBottom - inset
                drawRangeLabels(
                    canvas, labelX, labelTop, labelBottom, false, chartScale.rangeFor(0),
                    series[0].label, series[0].unit, axisLabelPaint, colors[0],
                )
                drawRangeLabels(
                    canvas, widthF - labelX, labelTop, labelBottom, true, chartScale.rangeFor(1),
                    series[1].label, series[1].unit, axisLabelPaint, colors[1],
                )
            } else {
                val labelX = 28.0f * xScale
                val inset = 8.0f * yScale
                val labelBottom = plotBottom - inset
                val normalizedPaint = Paint(axisLabelPaint)
                normalizedPaint.color = textColor
                val maxLabel = ValueFormat.format(1.0, null)
                val minLabel = ValueFormat.format(0.0, null)
                val labelTop = plotTop + inset
                canvas.drawText(maxLabel, labelX, labelTop, normalizedPaint)
                canvas.drawText("Normalized", labelX, (labelTop + labelBottom) / 2.0f, normalizedPaint)
                canvas.drawText(minLabel, labelX, labelBottom, normalizedPaint)
            }

            // The start date label begins at plotLeft, and the end date label is right-aligned by
            // its measured width so it ends at plotRight.
            val dateLabels = ChartScale.dateRangeLabels(chartScale)
            val startLabel = dateLabels.first
            val endLabel = dateLabels.second
            val dateLabelY = layout.dateLabelY
            canvas.drawText(startLabel, plotLeft, dateLabelY, labelPaint)
            canvas.drawText(endLabel, plotRight - labelPaint.measureText(endLabel), dateLabelY, labelPaint)
            val dividerY = layout.dividerY
            canvas.drawLine(plotLeft, dividerY, plotRight, dividerY, dividerPaint)
            var legendY = layout.legendTop
            // The legend has one row per series, stepping down by legendLineHeight, which matches
            // the rows that layoutFor reserves.
            series.forEachIndexed { seriesIndex, item ->
                val legendPaint = Paint(1)
                legendPaint.color = colors[seriesIndex % colors.size]
                legendPaint.textSize = labelTextSize
                canvas.drawText(
                    "\u25a0 " + item.label + " peak: " + ValueFormat.format(item.peak, item.unit),
                    plotLeft,
                    legendY,
                    legendPaint,
                )
                legendY += layout.legendLineHeight
            }
            return bitmap
        }

        /**
         * The authority packageName + ".fileprovider" must match the provider declared in the
         * manifest, or getUriForFile throws. The file must also lie inside that provider's
         * configured paths.
         */
        @JvmStatic
        fun shareGraph(context: Context, file: File, title: String) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent("android.intent.action.SEND")
            intent.type = "image/png"
            intent.putExtra("android.intent.extra.STREAM", uri)
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.graph_share_subject, title))
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the content
            // URI.
            intent.addFlags(1)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.graph_share_chooser)))
        }

        /**
         * Clamps alpha to 0..1 and replaces the color's top byte with it, keeping the RGB bits.
         * For example, 0.16 gives 0.16 * 255 = 40.8, which truncates to an alpha of 40.
         */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Int): Int =
            ((alpha.coerceIn(0.0f, 1.0f) * 255.0f).toInt() shl 24) or (color and 0xffffff)

        /**
         * Values are given on the 1600 by 1000 reference canvas and scaled per axis. At exactly
         * that size the plot spans 160 to 1480 across and 140 to 640 down, with dates at 684, the
         * divider at 704 and the legend starting at 744. Rows are 36 apart, so three series end at
         * 852, and zero series still reserves one row.
         */
        @JvmStatic
        fun layoutFor(width: Int, height: Int, seriesCount: Int): ChartLayout {
            val widthF = width.toFloat()
            val xScale = widthF / 1600.0f
            val yScale = height / 1000.0f
            val plotBottom = 640.0f * yScale
            val dateLabelY = 44.0f * yScale + plotBottom
            val dividerY = 20.0f * yScale + dateLabelY
            val legendTop = 40.0f * yScale + dividerY
            val legendLineHeight = 36.0f * yScale
            val legendRows = if (seriesCount < 1) 1 else seriesCount
            return ChartLayout(
                160.0f * xScale,
                140.0f * yScale,
                widthF - 120.0f * xScale,
                plotBottom,
                dateLabelY,
                dividerY,
                legendTop,
                legendLineHeight,
                legendRows * legendLineHeight + legendTop,
            )
        }

        /**
         * Draws the max value at the top, the series label in the middle and the min value at the
         * bottom. It works on a copy of the paint, so the caller's paint keeps its color.
         */
        @JvmStatic
        fun drawRangeLabels(
            canvas: Canvas,
            x: Float,
            top: Float,
            bottom: Float,
            alignRight: Boolean,
            range: ValueRange,
            label: String,
            unit: String?,
            paint: Paint,
            color: Int,
        ) {
            val labelPaint = Paint(paint)
            labelPaint.color = color
            val maxLabel = ValueFormat.format(range.max, unit)
            val minLabel = ValueFormat.format(range.min, unit)
            drawLabel(canvas, maxLabel, x, top, alignRight, labelPaint)
            drawLabel(canvas, label, x, (top + bottom) / 2.0f, alignRight, labelPaint)
            drawLabel(canvas, minLabel, x, bottom, alignRight, labelPaint)
        }

        @JvmStatic
        fun drawLabel(canvas: Canvas, text: String, x: Float, y: Float, alignRight: Boolean, paint: Paint) {
            // Right alignment subtracts the measured text width so that the text ends at x.
            canvas.drawText(text, if (alignRight) x - paint.measureText(text) else x, y, paint)
        }

        /**
         * Each band point is mapped to a pair of two (x, y) pairs, a first edge and a second edge.
         * Style ordinal 0 fills the area between the edges at 16 percent alpha, and ordinal 1
         * draws both edges as dashed lines at 55 percent alpha. An empty band draws nothing.
         */
        @JvmStatic
        fun drawBand(canvas: Canvas, band: ValueBand, color: Int, style: ChartAxis, toPositions: (Any?) -> Any?, strokeWidth: Float) {
            val bandPoints = band.points
            if (bandPoints.isEmpty()) return
            val positions = bandPoints.map { toPositions.invoke(it) }
            when (style.ordinal) {
                0 -> {
                    // Filled area: along the second edge, then back along the first edge
                    val path = Path()
                    // The outline runs forward along the second edge and then backward along the
                    // first, so the closed polygon outlines the band without crossing itself.
                    positions.forEachIndexed { index, position ->
                        val edge = (position as Pair<*, *>).second as Pair<*, *>
                        if (index == 0) {
                            path.moveTo((edge.first as Number).toFloat(), (edge.second as Number).toFloat())
                        } else {
                            path.lineTo((edge.first as Number).toFloat(), (edge.second as Number).toFloat())
                        }
                    }
                    for (position in positions.asReversed()) {
                        val edge = (position as Pair<*, *>).first as Pair<*, *>
                        path.lineTo((edge.first as Number).toFloat(), (edge.second as Number).toFloat())
                    }
                    path.close()
                    val fillPaint = Paint(1)
                    fillPaint.color = withAlpha(0.16f, color)
                    fillPaint.style = Paint.Style.FILL
                    canvas.drawPath(path, fillPaint)
                }
                1 -> {
                    val dashPaint = Paint(1)
                    dashPaint.color = withAlpha(0.55f, color)
                    dashPaint.style = Paint.Style.STROKE
                    dashPaint.strokeWidth = strokeWidth
                    // Dashes are 4 stroke widths long with gaps of 3 stroke widths. With the 2.5 *
                    // scale stroke at scale 1, that gives 10 on and 7.5 off.
                    dashPaint.pathEffect = DashPathEffect(floatArrayOf(4.0f * strokeWidth, strokeWidth * 3.0f), 0.0f)
                    val firstEdges = positions.map { (it as Pair<*, *>).first as Pair<*, *> }
                    val secondEdges = positions.map { (it as Pair<*, *>).second as Pair<*, *> }
                    for (edge in listOf(firstEdges, secondEdges)) {
                        val path = Path()
                        edge.forEachIndexed { index, point ->
                            val x = (point.first as Number).toFloat()
                            val y = (point.second as Number).toFloat()
                            if (index == 0) {
                                path.moveTo(x, y)
                            } else {
                                path.lineTo(x, y)
                            }
                        }
                        canvas.drawPath(path, dashPaint)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
}
