/*
 * Adapters between chart drawers that pass points, sizes and colors as longs and the Compose
 * DrawScope they draw on, plus small iterables for ranges, reversed lists and indexed walks. A
 * point or size packs two Float bit patterns into one long, x or width in the high half and y or
 * height in the low half. A color long is Compose's own packed color value. ChartDrawScope's
 * static draw functions unpack these values and then call DrawScope.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Hand-ons for the chart drawers (TimelineChart, ChartGridDrawer, GridDrawer, ChartGeometry): the
// names their compiled code calls, each passing to the real Compose drawing API or Kotlin stdlib.

private fun packed(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/**
 * Reverses packed: the high 32 bits become x and the low 32 bits become y. Example: 1f and 2f pack
 * to 0x3F80000040000000, which unpacks to Offset(1, 2).
 */
private fun Long.offset() = Offset(Float.fromBits((this shr 32).toInt()), Float.fromBits((this and 0xffffffffL).toInt()))

/**
 * The long is read as Compose's internal color encoding, not as an ARGB int, so it has to come
 * from Color.value or ColorValue.withAlpha.
 */
private fun Long.color() = Color(this.toULong())

/** The canvas's DrawScope as the drawers call it: sizes packed in a long, colors as longs. */
class ChartDrawScope(@JvmField val scope: DrawScope) {
    fun toPx(dp: Int): Float = with(scope) { dp.dp.toPx() }

    fun dpToPx(dp: Float): Float = with(scope) { dp.dp.toPx() }

    // Packs the width into the high half and the height into the low half, the layout that
    // offset() reads back.
    fun getSize(): Long = packed(scope.size.width, scope.size.height)

    fun size(): Long = getSize()

    companion object {
        // The JVM name matches Kotlin's default-argument bridge that callers use, and it forwards
        // every argument unchanged to drawLine.
        @JvmStatic
        @JvmName("drawLine\$default")
        fun drawLineDefault(g: ChartDrawScope, color: Long, start: Long, end: Long, width: Float, effect: StrokeEffect?, mask: Int) =
            drawLine(g, color, start, end, width, effect, mask)

        // A null effect draws a solid line.
        @JvmStatic
        fun drawLine(g: ChartDrawScope, color: Long, start: Long, end: Long, width: Float, effect: StrokeEffect?, mask: Int) =
            g.scope.drawLine(color.color(), start.offset(), end.offset(), width, pathEffect = effect?.pathEffect)

        // Draws composePath, so segments added through PathBuilder.lineTo or through its platform
        // path both appear.
        @JvmStatic
        fun drawPath(g: ChartDrawScope, path: PathBuilder, color: Long, alpha: Float, style: DrawStyle, mask: Int) =
            g.scope.drawPath(path.composePath, color.color(), style = style)

        // Draws an outline of width style.width, not a filled circle.
        @JvmStatic
        fun drawCircle(g: ChartDrawScope, color: Long, radius: Float, center: Long, style: StrokeStyle, mask: Int) =
            g.scope.drawCircle(color.color(), radius, center.offset(), style = Stroke(style.width))

        @JvmStatic
        fun drawRect(g: ChartDrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
            // The size is packed like a point, so its x half is the width and its y half is the
            // height.
            val s = size.offset()
            g.scope.drawRect(color.color(), topLeft.offset(), androidx.compose.ui.geometry.Size(s.x, s.y))
        }
    }
}

/** A color as a packed long. */
class ColorValue(@JvmField val value: Long) {
    companion object {
        /**
         * Replaces the alpha of a packed color and returns the new packed value.
         */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = color.color().copy(alpha = alpha).value.toLong()
    }
}

/** An Offset as a packed long. */
class PackedPoint(@JvmField val packed: Long)

class StrokeEffect(effect: android.graphics.PathEffect) {
    val pathEffect = effect.toComposePathEffect()
}

class StrokeStyle(@JvmField val width: Float, val miter: Float, val cap: Int, val join: Int, mask: Int)

class PathBuilder {
    val composePath = Path()

    /**
     * asAndroidPath exposes the platform path under the Compose path, so edits through either
     * reference change the same path.
     */
    @JvmField
    val path: android.graphics.Path = composePath.asAndroidPath()

    fun lineTo(x: Float, y: Float) = composePath.lineTo(x, y)
}

object PathBuilders {
    @JvmStatic
    fun obtain() = PathBuilder()
}

open class IntProgression(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int) : Iterable<Int> {
    override fun iterator(): Iterator<Int> = IntProgressionIterator(first, last, step)
}

class IntRange(first: Int, last: Int, step: Int) : IntProgression(first, last, step)

abstract class IntIterator : Iterator<Int> {
    final override fun next(): Int = nextInt()

    abstract fun nextInt(): Int
}

open class RangeIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    /**
     * Empty when first is already past last in the step's direction, for example 5 to 1 with step
     * 1.
     */
    @JvmField
    var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = first

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // The sequence ends only by reaching last exactly. Example: first 0, last 4 and step 2
        // yield 0, 2 and 4, and then hasNext is false.
        if (value == last) hasNext = false else next += step
        return value
    }
}

class IntProgressionIterator(first: Int, last: Int, step: Int) : RangeIterator(first, last, step)

class ReversedList(private val list: List<*>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = ReversedIterator(list)
}

class ReversedIterator(list: List<*>) : Iterator<Any?> {
    /**
     * Starting the list iterator at size makes previous() return the last element first.
     */
    @JvmField
    val listIterator: ListIterator<*> = list.listIterator(list.size)

    override fun hasNext() = listIterator.hasPrevious()

    override fun next() = listIterator.previous()
}

/** withIndex over an Iterable: an IndexingIterator of IndexedEntry. */
class IndexedIterable(mode: Int, private val source: IterableAdapter) : Iterable<IndexedEntry> {
    override fun iterator(): Iterator<IndexedEntry> = IndexingIterator(source.items.iterator())
}

class IterableAdapter(mode: Int, @JvmField val items: Iterable<*>)

class IndexingIterator(@JvmField val source: Iterator<*>) : Iterator<IndexedEntry> {
    /**
     * Counts from 0 and rises by one with each next, so each entry pairs an element with its
     * position.
     */
    private var index = 0

    override fun hasNext() = source.hasNext()

    override fun next() = IndexedEntry(index++, source.next())
}

class IndexedEntry(@JvmField val index: Int, @JvmField val value: Any?)
