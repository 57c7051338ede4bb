/*
 * Holds unrelated static helpers in the companion of an abstract two-callback class. They cover
 * packing floats into longs, JSON error text, gesture-driven selection drags, moving groups
 * between mg2 writers, composable-style functions, focus-node search, text measurement and a
 * cached icon. The composable-style helpers share one pattern: fill per-parameter bit fields, let
 * composer.S decide whether the body runs, reuse remembered values marked by the du.a sentinel,
 * and store a restart lambda in scope.d. The three selection-drag helpers start an observer, run
 * wc0.d, consume leftover changes that pass jy.s, and end with observer.b() or onCancel(). The
 * only mutable shared state is the keyboardArrowDownIcon cache.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.view.DragEvent
import android.view.inputmethod.ExtractedText
import androidx.core.content.FileProvider
import com.fensaro.healthdisconnect.R
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses implement a success callback and a failure callback. None of the companion helpers
 * calls either one, so the helpers work without an instance.
 */
abstract class ChartSupport {

    abstract fun onStateChanged(dataState: DataState.Success)

    abstract fun onFailure(error: Throwable)

    companion object {

        // Cache filled by keyboardArrowDown. It is null until the first call and reused
        // afterwards. @JvmField exposes it as a plain static field, so writing null here makes the
        // next call rebuild the icon.
        @JvmField
        var keyboardArrowDownIcon: xu0? = null

        /** Packs the drag event position into a single long: x in the high bits, y in the low bits. */
        @JvmStatic
        fun dragPosition(event: dc1): Long {
            // The cast throws ClassCastException if event.f holds anything other than a DragEvent.
            val dragEvent = event.f as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            // The y bits are masked to 32 so that sign extension of a negative Int cannot
            // overwrite x. Example: x = 1.0f (bits 0x3F800000) and y = 0.0f give
            // 0x3F80000000000000; the high half decodes back to x and the low half to y.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun throwTrailingComma(lexer: ck1, entity: String) {
            // The error is reported at lexer.b - 1, the comma just consumed, not at the current
            // position.
            lexer.k(
                lexer.b - 1,
                "Trailing comma before the end of JSON $entity",
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.",
            )
            // Runs only if lexer.k returns normally, so callers can treat this function as never
            // completing.
            throw NullPointerException()
        }

        // True only when target.l and its s are both non-null and both s.I() and s.H() return
        // true. A null link makes the safe-call chain yield null, which is not equal to true.
        @JvmStatic
        fun isPlacedAndAttached(target: tl0): Boolean =
            target.l?.s?.I() == true && target.l?.s?.H() == true

        // Requires node.l. The node is then outermost when node.u() is null or has no l, and
        // otherwise only when node.J.b is set.
        @JvmStatic
        fun isOutermostAttached(node: c41): Boolean =
            node.l != null && (node.u()?.l == null || node.J.b)

        @JvmStatic
        fun hasUniformCorners(rect: t72): Boolean {
            val topLeft = rect.e
            // Packed corners hold x in the high 32 bits and y in the low 32. The first test
            // requires the top-left x and y bits to match, and the rest require f, g and h to hold
            // the identical 64-bit value. Because bits are compared, 0.0f and -0.0f count as
            // different.
            return (topLeft ushr 32) == (0xffffffffL and topLeft) &&
                topLeft == rect.f &&
                topLeft == rect.g &&
                topLeft == rect.h
        }

        /** Shortens long input around [offset] (or to its tail when no offset is known) for error messages. */
        @JvmStatic
        fun minifyForMessage(text: CharSequence, offset: Int): CharSequence {
            // Text shorter than 200 characters is returned whole, so truncation only ever applies
            // to long input.
            if (text.length < 200) return text
            if (offset == -1) {
                // With no offset, the last 60 characters are kept. Example: length 250 gives start
                // 190, and the result is ..... followed by characters 190 to 249.
                val start = text.length - 60
                if (start <= 0) return text
                return "....." + text.subSequence(start, text.length).toString()
            }
            // Otherwise a window of 30 characters on each side of offset is kept, clamped to the
            // text, with ..... marking each cut side. Example: length 250 and offset 10 give start
            // -20 and end 40, so no prefix, characters 0 to 39, and a trailing ...... Offset 240
            // gives 210 to 250 with only a prefix.
            val start = offset - 30
            val end = offset + 30
            val prefix = if (start <= 0) "" else "....."
            val suffix = if (end >= text.length) "" else "....."
            val from = if (start < 0) 0 else start
            val to = if (end > text.length) text.length else end
            return prefix + text.subSequence(from, to).toString() + suffix
        }

        @JvmStatic
        fun openKeys(entries: Map<String, ij1?>, predicate: tn0): ArrayList<String> {
            // The first pass keeps, in iteration order, every entry whose value has b false. A
            // null value throws NullPointerException immediately.
            val open = LinkedHashMap<String, ij1?>()
            for ((key, value) in entries) {
                if (value == null) throw NullPointerException()
                if (!value.b) {
                    open[key] = value
                }
            }
            val result = ArrayList<String>()
            for (key in open.keys) {
                // The predicate result is cast to Boolean, so a predicate returning anything else
                // throws ClassCastException. Keys keep the order from the first pass.
                if (predicate.invoke(key) as Boolean) {
                    result.add(key)
                }
            }
            return result
        }

        @JvmStatic
        suspend fun mouseSelectionDrag(scope: fm2, observer: ag2, clicks: a8, event: dx1) {
            // fr1.p is the no-adjustment marker. The click path compares against it to decide
            // whether to consume changes after the drag.
            val noAdjustment = fr1.p
            val change: kx1 = event.a[0]
            // When bit 1 of event.e is set, a separate path runs: observer.c receives manager.n()
            // and the pointer position with false and fr1.p, and clicks is never read.
            if ((event.e and 1) != 0) {
                val position = change.c
                val manager = observer.d as ar2
                val started: Boolean
                val layout = manager.d
                // This drag starts only when manager.d exists with a non-null d() and manager.k()
                // is true. manager.s is reset to -1 before observer.c runs.
                if (layout != null && layout.d() != null && manager.k()) {
                    manager.s = -1
                    manager.k?.let { ol0.a(it) }
                    observer.c(manager.n(), position, false, fr1.p)
                    started = true
                } else {
                    started = false
                }
                if (!started) return
                // observer.b() runs in finally, so a started drag calls it exactly once, whether
                // the loop ends normally, throws or is cancelled.
                try {
                    change.a()
                    // If wc0.d returns true, every change in scope.j.w.a that passes jy.s has a()
                    // called on it. If it returns false, nothing more is consumed.
                    if (wc0.d(scope, change.a, cx1(9, observer))) {
                        val changes = scope.j.w.a
                        for (index in 0 until changes.size) {
                            val pending: kx1 = changes[index]
                            if (jy.s(pending)) {
                                pending.a()
                            }
                        }
                    }
                } finally {
                    observer.b()
                }
                return
            }
            val clickCount = clicks.a
            // The click count picks the adjustment: 1 keeps fr1.p, 2 uses fr1.q, and any other
            // count, including 0 and 3, uses fr1.r.
            val adjustment = if (clickCount != 1) {
                if (clickCount != 2) fr1.r else fr1.q
            } else {
                noAdjustment
            }
            val position = change.c
            val manager = observer.d as ar2
            val started: Boolean
            // Requires manager.k(), a non-empty manager.n().a.f and a manager.d with non-null d().
            // Otherwise the function returns without touching observer.
            if (manager.k() && manager.n().a.f.length != 0 && manager.d?.d() != null) {
                manager.k?.let { ol0.a(it) }
                manager.n = position
                manager.s = -1
                manager.h(true)
                // position is stored in manager.n first, then passed to observer.c together with
                // manager.n() and the chosen adjustment.
                val range = observer.c(manager.n(), manager.n, true, adjustment)
                // For two or more clicks, the observer keeps the range returned by observer.c,
                // wrapped in is2, and sets its b flag.
                if (clickCount >= 2) {
                    observer.b = true
                    observer.c = is2(range)
                }
                started = true
            } else {
                started = false
            }
            if (!started) return
            try {
                val shouldConsume = z42()
                // Changes are consumed after the drag only when the adjustment differs from fr1.p.
                // vg receives this same z42, and e is read only after wc0.d returns.
                shouldConsume.e = adjustment != noAdjustment
                if (wc0.d(scope, change.a, vg(observer, adjustment, shouldConsume, 14)) && shouldConsume.e) {
                    val changes = scope.j.w.a
                    for (index in 0 until changes.size) {
                        val pending: kx1 = changes[index]
                        if (jy.s(pending)) {
                            pending.a()
                        }
                    }
                }
            } finally {
                observer.b()
            }
        }

        @JvmStatic
        fun moveGroup(
            fromWriter: mg2,
            index: Int,
            toWriter: mg2,
            updateFromCursor: Boolean,
            updateToCursor: Boolean,
            removeSourceGroup: Boolean,
        ): List<mo0> {
            // Each group takes five Int entries in the b array. Field +1 holds info bits, +2 the
            // parent index and +4 the data anchor. fromWriter.u(index) gives the number of groups
            // to move, so the source range is index until sourceGroupsEnd.
            val groupsToMove = fromWriter.u(index)
            val sourceGroupsEnd = index + groupsToMove
            val sourceSlotsStart = fromWriter.f(index)
            val sourceSlotsEnd = fromWriter.f(sourceGroupsEnd)
            // Slots move as one contiguous run, from the first group's data start to the data
            // start of the group after the range.
            val slotsToMove = sourceSlotsEnd - sourceSlotsStart
            // Records whether the first moved group has any info bit under 0xc000000 set. If so,
            // toWriter.T(parent) runs at the end.
            val hasMarks = index >= 0 && (fromWriter.b[fromWriter.r(index) * 5 + 1] and 0xc000000) != 0

            // Make room in the destination group and slot arrays
            toWriter.w(groupsToMove)
            toWriter.x(slotsToMove, toWriter.t)
            // When fromWriter.g or fromWriter.k lies below the range end, B and C are called with
            // the end positions before any reads. The copies below therefore read the range as
            // adjusted by those calls.
            if (fromWriter.g < sourceGroupsEnd) {
                fromWriter.B(sourceGroupsEnd)
            }
            if (fromWriter.k < sourceSlotsEnd) {
                fromWriter.C(sourceSlotsEnd, sourceGroupsEnd)
            }

            val groups = toWriter.b
            val currentGroup = toWriter.t
            // Group records are copied as raw Int runs, from index*5 until sourceGroupsEnd*5 in
            // the source to currentGroup*5 in the destination.
            val groupOffset = currentGroup * 5
            cf.p0(fromWriter.b, groups, groupOffset, index * 5, sourceGroupsEnd * 5)
            val slots = toWriter.c
            val currentSlot = toWriter.i
            System.arraycopy(fromWriter.c, sourceSlotsStart, slots, currentSlot, slotsToMove)

            val parent = toWriter.v
            // Only the first moved group gets the destination parent. The other groups keep parent
            // links inside the block, shifted by parentDelta in the loop. Example: moving group 3
            // to position 10 gives parentDelta 7, so a child whose parent was 4 now points to 11.
            groups[groupOffset + 2] = parent
            val parentDelta = currentGroup - index
            val moveEnd = currentGroup + groupsToMove
            // dataIndexDelta turns source data positions into destination ones. The first group's
            // stored data index becomes currentSlot, and every other group shifts by the same
            // amount.
            val dataIndexDelta = currentSlot - toWriter.g(groups, currentGroup)
            var slotsGapOwner = toWriter.m
            val slotsGapLen = toWriter.l
            val slotsCapacity = slots.size
            for (group in currentGroup until moveEnd) {
                if (group != currentGroup) {
                    groups[group * 5 + 2] += parentDelta
                }
                val newDataIndex = toWriter.g(groups, group) + dataIndexDelta
                // Field +4 of each group is re-encoded by mg2.i from the new data index. Groups
                // after slotsGapOwner use gap start 0, and the rest use toWriter.k. A group equal
                // to the owner advances the owner, and the final owner is written back to
                // toWriter.m.
                val gapStart = if (slotsGapOwner < group) 0 else toWriter.k
                groups[group * 5 + 4] = mg2.i(newDataIndex, gapStart, slotsGapLen, slotsCapacity)
                if (group == slotsGapOwner) {
                    slotsGapOwner++
                }
            }
            toWriter.m = slotsGapOwner

            // Move the anchors that point into the moved groups
            val startAnchor = lg2.a(fromWriter.d, index, fromWriter.p())
            val endAnchor = lg2.a(fromWriter.d, sourceGroupsEnd, fromWriter.p())
            val anchors: List<mo0>
            // lg2.a finds the anchor index range covering groups index until sourceGroupsEnd. Each
            // anchor in that range has its a shifted by parentDelta, the same distance the groups
            // moved.
            if (startAnchor < endAnchor) {
                val sourceAnchors = fromWriter.d
                val moved = ArrayList<mo0>(endAnchor - startAnchor)
                anchors = moved
                for (anchorIndex in startAnchor until endAnchor) {
                    val anchor = sourceAnchors[anchorIndex]
                    anchor.a += parentDelta
                    moved.add(anchor)
                }
                val insertAt = lg2.a(toWriter.d, toWriter.t, toWriter.p())
                // The same anchor objects are inserted into toWriter.d at the position for
                // toWriter.t and then removed from the source list. Anyone holding one of these
                // anchors now refers to the destination.
                toWriter.d.addAll(insertAt, anchors)
                sourceAnchors.subList(startAnchor, endAnchor).clear()
            } else {
                anchors = emptyList()
            }

            if (anchors.isNotEmpty()) {
                // Information keyed by a moved anchor is transferred only when both writers have
                // an e map. Otherwise it stays in the source.
                val sourceInformation = fromWriter.e
                val targetInformation = toWriter.e
                if (sourceInformation != null && targetInformation != null) {
                    for (anchorIndex in 0 until anchors.size) {
                        val information = sourceInformation.remove(anchors[anchorIndex])
                        if (information != null) targetInformation[anchors[anchorIndex]] = information
                    }
                }
            }

            // sourceParent is read from the source arrays while the group is still present, before
            // any removal.
            toWriter.O(parent)
            val sourceParent = fromWriter.E(fromWriter.b, index)
            val anchorsRemoved: Boolean
            if (!removeSourceGroup) {
                anchorsRemoved = false
            } else if (updateFromCursor) {
                val hasParent = sourceParent >= 0
                if (hasParent) {
                    fromWriter.P()
                    fromWriter.a(sourceParent - fromWriter.t)
                    fromWriter.P()
                }
                fromWriter.a(index - fromWriter.t)
                anchorsRemoved = fromWriter.H()
                if (hasParent) {
                    fromWriter.M()
                    fromWriter.j()
                    fromWriter.M()
                    fromWriter.j()
                }
            } else {
                anchorsRemoved = fromWriter.I(index, groupsToMove)
                fromWriter.J(sourceSlotsStart, slotsToMove, index - 1)
            }
            // The moved anchors were already taken out of fromWriter.d, so any removal that still
            // reports anchors triggers iu.a.
            if (anchorsRemoved) {
                iu.a("Unexpectedly removed anchors")
            }

            val nodeCount = toWriter.o
            val groupInfo = groups[groupOffset + 1]
            // Adds the moved root's node count to toWriter.o. The count is 1 when info bit
            // 0x40000000 is set, and otherwise the low 26 bits (0x3ffffff).
            toWriter.o = nodeCount + if ((0x40000000 and groupInfo) != 0) 1 else groupInfo and 0x3ffffff
            // With updateToCursor, the destination cursor skips past the inserted groups and
            // slots. Otherwise it stays at the start of the block.
            if (updateToCursor) {
                toWriter.t = moveEnd
                toWriter.i = currentSlot + slotsToMove
            }
            if (hasMarks) {
                toWriter.T(parent)
            }
            // Returns the moved anchors, or an empty list when none pointed into the range.
            return anchors
        }

        @JvmStatic
        fun nonFiniteValueMessage(value: Number, key: String?): String {
            // Example: value NaN with key x gives Unexpected special floating-point value NaN with
            // key x. followed by the fixed explanation. A null key ends the first sentence with a
            // bare period.
            val lastKey = key?.let { " with key $it. " } ?: ". "
            val prohibitedValue = "By default, non-finite floating point values are prohibited because they do not " +
                "conform JSON specification."
            return "Unexpected special floating-point value $value$lastKey$prohibitedValue"
        }

        @JvmStatic
        fun thenElement(modifier: gg1, value: f9): gg1 = modifier.d(gx1(value))

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String, values: List<String>) {
            // An ArrayList argument is stored as given. Any other List is first copied into a new
            // ArrayList.
            bundle.putStringArrayList(key, if (values is ArrayList<String>) values else ArrayList(values))
        }

        @JvmStatic
        fun pointPosition(
            left: Float,
            width: Float,
            scale: ChartScale,
            bottom: Float,
            height: Float,
            point: ChartPoint,
            seriesIndex: Int,
        ): Pair<Float, Float> {
            // x grows rightward from left. y is subtracted from bottom because screen y grows
            // downward. Example: left 10, width 100 and xFraction 0.5 give 60; bottom 200, height
            // 100 and yFraction 0.25 give 175.
            val x = scale.xFraction(point.time) * width + left
            val y = bottom - scale.yFraction(point.value, seriesIndex) * height
            return Pair(x, y)
        }

        @JvmStatic
        fun setStackSlot(stack: kq1, offset: Int, value: Any?) {
            // The slot index is stack.h minus the b of the top entry c[d - 1], plus offset.
            // Example: h = 10, top b = 4 and offset 2 write slot 8. Requires d of at least 1.
            stack.g[stack.h - stack.c[stack.d - 1].b + offset] = value
        }

        @JvmStatic
        fun setStackSlots(stack: kq1, offset: Int, value: Any?, otherOffset: Int, otherValue: Any?) {
            // Uses the same base as setStackSlot, computed once, with both offsets relative to it.
            val base = stack.h - stack.c[stack.d - 1].b
            val slots = stack.g
            slots[offset + base] = value
            slots[base + otherOffset] = otherValue
        }

        @JvmStatic
        fun extractedText(state: kr2): ExtractedText {
            val text = ExtractedText()
            val content = state.a.f
            text.text = content
            text.startOffset = 0
            // Reports the whole text. partialStartOffset -1 marks a full rather than partial
            // update, and the end offset covers the full length.
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = state.b
            // Selection start and end come from is2.f and is2.e applied to the packed range
            // state.b.
            text.selectionStart = is2.f(selection)
            text.selectionEnd = is2.e(selection)
            // Flag 1 is ExtractedText.FLAG_SINGLE_LINE. It is set when hk2.J reports false for the
            // newline character.
            text.flags = if (!hk2.J(state.a.f, '\n')) 1 else 0
            return text
        }

        @JvmStatic
        suspend fun touchSelectionDrag(scope: fm2, observer: sp2, event: dx1) {
            try {
                val down: kx1 = xp.k0(event.a)
                // When wc0.b yields null, the function returns without any observer call.
                val slopChange = wc0.b(scope, down.a) ?: return
                val position = slopChange.c
                val touchSlop = wc0.f(scope.e(), down.i)
                // Only start the selection drag while the pointer is still within touch slop
                if (!(pn1.c(pn1.d(down.c, position)) < touchSlop)) return
                // The observer starts at the position of slopChange, not the original down
                // position, with adjustment lc2.a.
                observer.a(position, lc2.a)
                // A successful drag consumes the remaining changes that pass jy.s and then calls
                // observer.b(). Any other result calls onCancel instead.
                if (wc0.d(scope, slopChange.a, ab1(observer, 1))) {
                    val changes = scope.j.w.a
                    for (index in 0 until changes.size) {
                        val pending: kx1 = changes[index]
                        if (jy.s(pending)) {
                            pending.a()
                        }
                    }
                    observer.b()
                } else {
                    observer.onCancel()
                }
            } catch (e: CancellationException) {
                // Cancellation still notifies the observer. The exception is then rethrown so the
                // coroutine ends cancelled.
                observer.onCancel()
                throw e
            }
        }


        @JvmStatic
        fun writeParcelable(parcel: Parcel, value: Parcelable?) {
            if (value != null) {
                // A 1 or 0 marker comes before the value. A reader must read that Int first and
                // read a value only after a 1.
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        @JvmStatic
        fun crossfadeTransition(
            transition: fv2,
            modifier: gg1,
            animationSpec: ij0,
            contentKey: tn0?,
            content: fs,
            composer: ro0,
            changed: Int,
        ) {
            val targetState = transition.a
            composer.c0(-1877370462)
            // Each parameter owns a 3-bit field: 0xe for transition, 0x70 for modifier, 0x380 for
            // animationSpec and 0xe000 for content. Where the caller's field is zero, it is filled
            // with 4, 32, 256 or 16384 if composer.f or composer.h returns true, and with 2, 16,
            // 128 or 8192 otherwise.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(transition)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(modifier)) 32 else 16
            }
            // The 0xc00 bits are always set, and contentKey is never passed to composer.f or
            // composer.h.
            var dirty2 = (
                if ((changed and 0x180) == 0) dirty or (if (composer.h(animationSpec)) 256 else 128) else dirty
                ) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or if (composer.h(content)) 16384 else 8192
            }
            // composer.S receives the low bit and whether the 0x2493 fields differ from 9362
            // (0x2492), the pattern where every checked field is 2. When S returns false,
            // composer.V() runs and the passed contentKey goes to the restart lambda.
            val resolvedKey: tn0?
            if (composer.S(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
                val empty = du.a
                // Each remembered value follows one pattern. composer.P() returns either the
                // stored value or the du.a sentinel, and on the sentinel a new value is created
                // and stored with composer.l0. The key function always comes from s5.u.
                var keyHolder = composer.P()
                if (keyHolder === empty) {
                    keyHolder = s5.u
                    composer.l0(keyHolder)
                }
                val keyOf = keyHolder as tn0
                resolvedKey = keyOf
                // The visible-state list starts with the transition's initial target, so the first
                // pass shows just that state.
                var statesHolder = composer.P()
                if (statesHolder === empty) {
                    val states = ki2()
                    statesHolder = states
                    states.add(targetState.f())
                    composer.l0(statesHolder)
                }
                val currentlyVisible = statesHolder as ki2
                var contentMapHolder = composer.P()
                if (contentMapHolder === empty) {
                    contentMapHolder = mi1()
                    composer.l0(contentMapHolder)
                }
                val contentMap = contentMapHolder as mi1
                val currentState = transition.d
                // When the target equals transition.d's value, the list is pruned with c4(10,
                // transition) and the content map cleared. This is skipped when the list already
                // holds only that value.
                if (targetState.f() == currentState.value) {
                    composer.b0(321145192)
                    if (currentlyVisible.size == 1 && currentlyVisible[0] == currentState.value) {
                        composer.b0(321469824)
                        composer.p(false)
                    } else {
                        composer.b0(321279546)
                        val transitionChanged = (dirty2 and 0xe) == 4
                        var predicate = composer.P()
                        // The predicate is rebuilt when the transition field reads 4 or when
                        // nothing is stored yet.
                        if (transitionChanged || predicate === empty) {
                            predicate = c4(10, transition)
                            composer.l0(predicate)
                        }
                        dq.a0(currentlyVisible, predicate as tn0)
                        contentMap.a()
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.b0(321475776)
                    composer.p(false)
                }
                // When the current value has no content entry, it replaces the visible entry with
                // the same key, or is appended if no key matches. Example: visible [A] and current
                // B with a different key give [A, B], and both states get fresh content from tl1.K
                // around i63.
                if (!contentMap.b(currentState.value)) {
                    composer.b0(321536443)
                    val iterator = currentlyVisible.listIterator()
                    var replaceIndex = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            replaceIndex = -1
                            break
                        }
                        // keyOf runs on the current value at every step. The search stops at the
                        // first entry with an equal key.
                        if (keyOf.invoke(iterator.next()) == keyOf.invoke(currentState.value)) {
                            break
                        }
                        replaceIndex++
                    }
                    if (replaceIndex == -1) {
                        currentlyVisible.add(currentState.value)
                    } else {
                        currentlyVisible.set(replaceIndex, currentState.value)
                    }
                    contentMap.a()
                    for (index in 0 until currentlyVisible.size) {
                        val stateForContent = currentlyVisible[index]
                        contentMap.m(
                            stateForContent,
                            tl1.K(-934471669, i63(transition, animationSpec, stateForContent, content), composer),
                        )
                    }
                    composer.p(false)
                } else {
                    composer.b0(322279296)
                    composer.p(false)
                }
                // One node is emitted with measure policy gj.d(v3.f, false). Policy, locals, key
                // hash and modifier are stored through kl2 before the children are drawn.
                // composer.k(factory) runs when composer.S is true, and composer.o0() otherwise.
                val measurePolicy = gj.d(v3.f, false)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = e60.C(composer, modifier)
                val factory = wt.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                kl2.s(wt.f, composer, measurePolicy)
                kl2.s(wt.e, composer, localMap)
                kl2.l(composer, compositeKeyHash, wt.g)
                kl2.q(composer, wt.h)
                kl2.s(wt.d, composer, materialized)
                composer.b0(-1312707512)
                // Children are drawn in visible-list order, each inside a group keyed by keyOf. A
                // state missing from contentMap draws nothing.
                for (index in 0 until currentlyVisible.size) {
                    val stateForContent = currentlyVisible[index]
                    composer.Z(1171574969, keyOf.invoke(stateForContent))
                    val stateContent = contentMap.g(stateForContent) as xn0?
                    if (stateContent == null) {
                        composer.b0(1959122128)
                    } else {
                        composer.b0(1171576145)
                        stateContent.invoke(composer, 0)
                    }
                    composer.p(false)
                    composer.p(false)
                }
                composer.p(false)
                composer.p(true)
            } else {
                composer.V()
                resolvedKey = contentKey
            }
            // oy receives the original changed, not dirty2, so the restarted call recomputes every
            // field.
            val scope = composer.t()
            if (scope != null) {
                scope.d = oy(transition, modifier, animationSpec, resolvedKey, content, changed)
            }
        }

        @JvmStatic
        fun crossfade(
            targetState: Boolean?,
            modifier: gg1?,
            animationSpec: ij0,
            label: String?,
            content: fs,
            composer: ro0,
            changed: Int,
        ) {
            composer.c0(-513216493)
            // Here the bits are computed without checking changed. 0x30 and 0xc00 are forced, so
            // modifier and label never count toward the skip check.
            val dirty = changed or (if (composer.f(targetState)) 4 else 2) or 0x30 or
                (if (composer.h(animationSpec)) 256 else 128) or 0xc00
            val usedModifier: gg1?
            val usedLabel: String?
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                // ld1.l0 builds the transition for targetState with the label Crossfade, passing
                // the state field of dirty together with 0x30.
                val transition = ld1.l0(targetState, "Crossfade", composer, (dirty and 0xe) or 0x30, 0)
                val defaultModifier = dg1.a
                // The 0xe3f0 mask drops the state field 0xe and the 0x1c00 field before
                // forwarding. dg1.a is passed as the modifier and later recorded for restart.
                crossfadeTransition(transition, defaultModifier, animationSpec, null, content, composer, dirty and 0xe3f0)
                usedModifier = defaultModifier
                usedLabel = "Crossfade"
            } else {
                composer.V()
                usedModifier = modifier
                usedLabel = label
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = my(targetState, usedModifier, animationSpec, usedLabel, content, changed)
            }
        }

        @JvmStatic
        fun unitScale(): r90 = r90(1.0f, 1.0f)

        @JvmStatic
        fun callbackHost(callback: in0, modifier: gg1, state: x51, options: m51, composer: ro0, changed: Int) {
            composer.c0(1055276397)
            // Four parameters fill the fields 0xe, 0x70, 0x380 and 0x1c00. The skip check compares
            // them against 1170 (0x492), where every field is 2.
            val dirty = (if (composer.h(callback)) 4 else 2) or changed or
                (if (composer.f(modifier)) 32 else 16) or
                (if (composer.f(state)) 256 else 128) or
                (if (composer.f(options)) 2048 else 1024)
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                // The callback passes through fy.T before l51 captures it. The resulting content
                // goes to c00.a with the value 6.
                val currentCallback = fy.T(callback, composer)
                c00.a(tl1.K(-933153643, l51(state, modifier, options, currentCallback, 0), composer), composer, 6)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ug(callback, modifier, state, options, changed, 3)
            }
        }

        @JvmStatic
        fun roundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Long): t72 {
            // The radius is unpacked into its two floats and packed again, x high and y low. That
            // single long serves all four corners, which is the layout hasUniformCorners checks.
            val x = Float.fromBits((radius shr 32).toInt())
            val y = Float.fromBits((radius and 0xffffffffL).toInt())
            val corner = (x.toRawBits().toLong() shl 32) or (0xffffffffL and y.toRawBits().toLong())
            return t72(left, top, right, bottom, corner, corner, corner, corner)
        }

        @JvmStatic
        fun itemList(
            items: List<*>,
            onItemClick: tn0,
            onItemAction: tn0,
            modifier: gg1?,
            itemLabel: tn0?,
            itemContent: xn0?,
            composer: ro0,
            changed: Int,
            defaultMask: Int,
        ) {
            composer.c0(-426057471)
            // The fields are: items 0xe, onItemClick 0x70, onItemAction 0x380, modifier 0x1c00,
            // itemLabel 0xe000 and itemContent 0x70000.
            var dirty = (if (composer.h(items)) 4 else 2) or changed or
                (if (composer.h(onItemClick)) 32 else 16) or
                (if (composer.h(onItemAction)) 256 else 128)
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.f(modifier)) 2048 else 1024
            }
            // defaultMask bit 0x10 marks itemLabel as defaulted, and 0x20 does the same for
            // itemContent. A defaulted field gets all its bits set (0x6000 or 0x30000) and its
            // value is replaced inside the body.
            val labelDefault = defaultMask and 0x10
            var dirty2: Int
            var resolvedLabel: tn0?
            if (labelDefault != 0) {
                dirty2 = dirty or 0x6000
                resolvedLabel = itemLabel
            } else {
                resolvedLabel = itemLabel
                dirty2 = dirty or if (composer.h(itemLabel)) 16384 else 8192
            }
            val contentDefault = defaultMask and 0x20
            var resolvedContent: xn0?
            if (contentDefault != 0) {
                dirty2 = dirty2 or 0x30000
                resolvedContent = itemContent
            } else if ((0x30000 and changed) == 0) {
                resolvedContent = itemContent
                dirty2 = dirty2 or if (composer.h(itemContent)) 131072 else 65536
            } else {
                resolvedContent = itemContent
            }
            // 74898 is 0x12492, the pattern where every checked field is 2. composer.S receives
            // the low bit and whether the fields differ from that pattern.
            if (composer.S(dirty2 and 1, (0x12493 and dirty2) != 74898)) {
                val empty = du.a
                // A defaulted label becomes a remembered j61(7), created once and reused. A
                // defaulted content becomes hw2.e on every run of the body.
                if (labelDefault != 0) {
                    var remembered = composer.P()
                    if (remembered === empty) {
                        remembered = j61(7)
                        composer.l0(remembered)
                    }
                    resolvedLabel = remembered as tn0
                }
                if (contentDefault != 0) {
                    resolvedContent = hw2.e
                }
                // The selection holder is created once from fy.Q(null) and then reused, so it
                // keeps its value across runs of the body.
                var stateHolder = composer.P()
                if (stateHolder === empty) {
                    stateHolder = fy.Q(null)
                    composer.l0(stateHolder)
                }
                val selected = stateHolder as si1
                val itemModifier = p72.N(fg2.c(dg1.a, 1.0f), 0.0f, 10.0f, 1)
                // The list lambda is rebuilt when the click, label, content or action field reads
                // as changed, or when composer.h(items) is true. The non-short-circuit or means
                // composer.h(items) runs on every pass.
                val invalid = ((dirty2 and 0x70) == 32) or composer.h(items) or
                    ((0xe000 and dirty2) == 16384) or
                    ((0x70000 and dirty2) == 131072) or
                    ((dirty2 and 0x380) == 256)
                var listContent = composer.P()
                if (invalid || listContent === empty) {
                    val created = a40(items, onItemClick, resolvedLabel, selected, resolvedContent, itemModifier, onItemAction)
                    composer.l0(created)
                    listContent = created
                }
                // (dirty2 shr 9) and 0xe moves the modifier field 0x1c00 into the first field
                // position for fz.b.
                fz.b(
                    (dirty2 shr 9) and 0xe, 510, null, null, null, null,
                    listContent as tn0, composer, null, modifier, null, false,
                )
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart lambda keeps the resolved label and content while defaultMask still
                // flags them as defaulted.
                scope.d = af1(items, onItemClick, onItemAction, modifier, resolvedLabel, resolvedContent, changed, defaultMask)
            }
        }

        /** Keeps reading main-pass events until every change in one event satisfies the release check. */
        @JvmStatic
        suspend fun awaitAllReleased(scope: fm2): dx1 {
            while (true) {
                // Each event is read with ex1.Main. An event where any change fails jy.q is
                // dropped, and the loop waits for the next one.
                val event: dx1 = scope.a(ex1.Main)
                val changes = event.a
                var index = 0
                while (index < changes.size && jy.q(changes[index])) {
                    index++
                }
                // An event with no changes passes the check at once and is returned.
                if (index >= changes.size) {
                    return event
                }
            }
        }

        @JvmStatic
        suspend fun withFileErrors(file: File, block: suspend () -> Any?): Any? {
            try {
                // Only IOException is handled. Any other exception propagates unchanged.
                return block()
            } catch (e: IOException) {
                // An IOException that is already an ay is rethrown as it is. Any other IOException
                // is replaced by the exception that jy.o builds from the file and the original
                // error.
                if (e !is ay) {
                    throw if (file.exists()) {
                        if (file.isFile) {
                            if (file.canRead()) {
                                if (file.canWrite()) jy.o(file, e) else jy.o(file, e)
                            } else {
                                if (file.canWrite()) jy.o(file, e) else jy.o(file, e)
                            }
                        } else {
                            if (file.canRead()) {
                                if (file.canWrite()) jy.o(file, e) else jy.o(file, e)
                            } else {
                                if (file.canWrite()) jy.o(file, e) else jy.o(file, e)
                            }
                        }
                    } else {
                        jy.o(file, e)
                    }
                }
                throw e
            }
        }

        @JvmStatic
        fun createExtractedText(state: kr2): ExtractedText {
            val text = ExtractedText()
            val content = state.a.f
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = state.b
            text.selectionStart = is2.f(selection)
            text.selectionEnd = is2.e(selection)
            text.flags = if (!hk2.J(state.a.f, '\n')) 1 else 0
            return text
        }

        @JvmStatic
        suspend fun pressSelectionDrag(scope: fm2, observer: sp2, event: dx1, clickCount: Int) {
            try {
                val down: kx1 = xp.k0(event.a)
                val pointerId = down.a
                // The observer starts at the down position with fr1.r for more than two clicks and
                // fr1.q otherwise, so any count of 2 or less maps to fr1.q.
                observer.a(down.c, if (clickCount > 2) fr1.r else fr1.q)
                val dragOffset = c52()
                // dragOffset.e starts at a fixed long that kc2 may overwrite. It reaches
                // observer.e only when the result is Drag.
                dragOffset.e = 9205357640488583168L
                val timeout = scope.e().c()
                // scope.l waits up to scope.e().c() with kc2, and a null result is treated as
                // ub0.Timeout.
                var result: ub0? = scope.l(timeout, kc2(pointerId, dragOffset, null))
                if (result == null) {
                    result = ub0.Timeout
                }
                // Cancel ends with onCancel and Up ends with observer.b(), neither entering the
                // drag loop. Drag and Timeout fall through to the loop, and Drag reports the
                // offset first.
                if (result == ub0.Cancel) {
                    observer.onCancel()
                    return
                }
                if (result == ub0.Up) {
                    observer.b()
                    return
                }
                if (result == ub0.Drag) {
                    observer.e(dragOffset.e)
                }
                // Same ending as touchSelectionDrag: consume pending changes and finish with
                // observer.b() on success, otherwise call onCancel.
                if (wc0.d(scope, pointerId, ab1(observer, 2))) {
                    val changes = scope.j.w.a
                    for (index in 0 until changes.size) {
                        val pending: kx1 = changes[index]
                        if (jy.s(pending)) {
                            pending.a()
                        }
                    }
                    observer.b()
                    return
                }
                observer.onCancel()
            } catch (e: CancellationException) {
                observer.onCancel()
                throw e
            }
        }

        @JvmStatic
        fun buildSerialDescriptor(serialName: String, kind: ry, typeParameters: Array<wd2>): yd2? {
            // A blank name or kind tk2.c is rejected through a.j, and null is returned if a.j
            // returns. Otherwise the descriptor gets the size of builder.b and the type parameters
            // converted by cf.C0.
            if (!hk2.O(serialName)) {
                if (kind != tk2.c) {
                    val builder = so(serialName)
                    return yd2(serialName, kind, builder.b.size, cf.C0(typeParameters), builder)
                }
                a.j("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            }
            a.j("Blank serial names are prohibited")
            return null
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Any value of 1 or more passes. Zero and negative values go to a.h with the value in
            // the message.
            if (parallelism >= 1) {
                return
            }
            a.h("Expected positive parallelism level, but got $parallelism")
        }


        @JvmStatic
        suspend fun runWrapped(target: b00, block: xn0): Any? = target.a(xy1(block, null, 1))


        @JvmStatic
        fun focusedTarget(node: tl0): tl0? {
            // Reaches the focus owner through casts to z5 and ml0. The result of f() is returned
            // only when its r flag is set.
            val focused = ((p20.W(node) as z5).focusOwner as ml0).f()
            if (focused != null && focused.r) {
                return focused
            }
            return null
        }

        @JvmStatic
        fun focusRect(node: tl0): w42 {
            // Falls back to w42.e when node.r is false, node.l is null, or the coordinates from
            // p20.D report X() as false.
            if (node.r) {
                val coordinator = node.l
                if (coordinator != null) {
                    val coordinates = p20.D(coordinator).takeIf { it.X() }
                    if (coordinates != null) {
                        return node.T0(coordinates)
                    }
                }
            }
            return w42.e
        }

        @JvmStatic
        fun jsonErrorMessage(offset: Int, message: String, path: String?, hint: String?, input: String?): String {
            val builder = StringBuilder()
            // A negative offset omits the prefix. Example: offset 5, message x, path $.a and no
            // hint or input give Unexpected JSON token at offset 5: x at path: $.a
            if (offset >= 0) {
                builder.append("Unexpected JSON token at offset $offset: ")
            }
            builder.append(message)
            // A blank path or hint, by hk2.O, is left out just like null. Input is appended
            // whenever it is non-null, even if empty.
            if (path != null && !hk2.O(path)) {
                builder.append(" at path: ")
                builder.append(path)
            }
            if (hint != null && !hk2.O(hint)) {
                builder.append("\n$hint")
            }
            if (input != null) {
                builder.append("\nJSON input: ")
                builder.append(input)
            }
            return builder.toString()
        }

        /** Breadth-first search of the attached children for the first focus target in one of the first three states. */
        @JvmStatic
        fun findActiveChild(node: tl0): tl0? {
            val attached = node.e.r
            if (attached) {
                if (!attached) {
                    sw0.b("visitChildren called on an unattached node")
                }
                // branches starts with room for 16 entries. When root.j is null it is filled by
                // p20.h(branches, root); otherwise root.j is pushed directly.
                val branches = ui1(arrayOfNulls<fg1>(16))
                val root = node.e
                val child = root.j
                if (child == null) {
                    p20.h(branches, root)
                } else {
                    branches.b(child)
                }
                while (true) {
                    var size = branches.g
                    if (size == 0) {
                        return null
                    }
                    // Entries are taken from the end, so the branch pushed most recently is
                    // examined first.
                    size--
                    val popped: fg1 = branches.l(size)
                    // A branch whose h lacks bit 0x400 is expanded with p20.h and not inspected
                    // itself.
                    if ((popped.h and 0x400) == 0) {
                        p20.h(branches, popped)
                        continue
                    }
                    var current: fg1? = popped
                    while (current != null) {
                        // The first node along the j chain whose g has 0x400 ends this branch.
                        // That node and its delegates are checked, and after the break nothing
                        // beneath it is pushed.
                        if ((current.g and 0x400) != 0) {
                            var nested: ui1? = null
                            while (current != null) {
                                if (current is tl0) {
                                    if (current.e.r) {
                                        val ordinal = current.V0().ordinal
                                        // An attached target, by e.r, with V0().ordinal 0, 1 or 2
                                        // is returned at once. Ordinal 3 is skipped. Any other
                                        // ordinal calls a.p() and ends the search with null.
                                        // Unattached targets are skipped.
                                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                            return current
                                        }
                                        if (ordinal != 3) {
                                            a.p()
                                            return null
                                        }
                                    }
                                } else if ((current.g and 0x400) != 0 && current is e90) {
                                    // For an e90 node, the chain from t along j is scanned for
                                    // 0x400 delegates. A single one becomes current directly. With
                                    // several, all go onto the nested stack and are taken one by
                                    // one through p20.l.
                                    var delegate = current.t
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.g and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (nested == null) {
                                                    nested = ui1(arrayOfNulls<fg1>(16))
                                                }
                                                if (current != null) {
                                                    nested.b(current)
                                                    current = null
                                                }
                                                nested.b(delegate)
                                            }
                                        }
                                        delegate = delegate.j
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The walk continues with p20.l(nested), which can leave current
                                // null and end the inner loop.
                                current = p20.l(nested)
                            }
                            break
                        }
                        current = current.j
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun textBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
            if (text is Spanned) {
                // nextSpanTransition from start - 1 returns end when no MetricAffectingSpan
                // boundary falls inside the range, and then plain measurement below is used.
                if (text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
                    val bounds = Rect()
                    val spanBounds = Rect()
                    val spanPaint = TextPaint()
                    var spanStart = start
                    // Each span run is measured with a fresh copy of paint, updated by that run's
                    // spans. Spans whose start equals their end are skipped.
                    while (spanStart < end) {
                        val spanEnd = text.nextSpanTransition(spanStart, end, MetricAffectingSpan::class.java)
                        val spans = text.getSpans(spanStart, spanEnd, MetricAffectingSpan::class.java)
                        spanPaint.set(paint)
                        for (span in spans) {
                            if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                                span.updateMeasureState(spanPaint)
                            }
                        }
                        // The getTextBounds overload that takes a CharSequence exists from API 29.
                        // Older versions measure a String copy with the same indices.
                        if (Build.VERSION.SDK_INT >= 29) {
                            spanPaint.getTextBounds(text, spanStart, spanEnd, spanBounds)
                        } else {
                            spanPaint.getTextBounds(text.toString(), spanStart, spanEnd, spanBounds)
                        }
                        // Run widths are summed into right, while top and bottom take the
                        // extremes. bounds starts at zero, so top stays at most 0 and bottom at
                        // least 0. Example: runs 30 and 20 wide give right 50.
                        val right = bounds.right
                        bounds.right = spanBounds.width() + right
                        bounds.top = min(bounds.top, spanBounds.top)
                        bounds.bottom = max(bounds.bottom, spanBounds.bottom)
                        spanStart = spanEnd
                    }
                    return bounds
                }
            }
            val bounds = Rect()
            if (Build.VERSION.SDK_INT >= 29) {
                paint.getTextBounds(text, start, end, bounds)
                return bounds
            }
            paint.getTextBounds(text.toString(), start, end, bounds)
            return bounds
        }

        @JvmStatic
        fun keyboardArrowDown(): xu0 {
            // The icon is built on the first call and served from keyboardArrowDownIcon
            // afterwards.
            val cached = keyboardArrowDownIcon
            if (cached != null) {
                return cached
            }
            val builder = wu0("Rounded.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = qi2(gq.b)
            // Path commands are recorded in order on dc1 and closed by d(). The list in path.f is
            // then added to the builder with the fill qi2(gq.b).
            val path = dc1(29)
            path.o(8.12f, 9.29f)
            path.l(12.0f, 13.17f)
            path.m(3.88f, -3.88f)
            path.g(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
            path.g(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
            path.m(-4.59f, 4.59f)
            path.g(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
            path.l(6.7f, 10.7f)
            path.g(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
            path.g(0.39f, -0.38f, 1.03f, -0.39f, 1.42f, 0.0f)
            path.d()
            wu0.a(builder, path.f as ArrayList<*>, fill)
            val icon = builder.b()
            keyboardArrowDownIcon = icon
            return icon
        }
    }
}
