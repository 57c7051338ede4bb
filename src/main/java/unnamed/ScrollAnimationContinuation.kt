/*
 * Moves a scroll position toward the value held in startOffset, one pass per loop iteration while
 * isAnimating is true. Gaps below threshold, or a status that asks for an instant scroll, are
 * covered in one scrollBy. Larger gaps advance one threshold-sized step, record the new offset and
 * then animate the rest with a tween whose length grows with the remaining distance. Between
 * passes, Scroller.delayAndRecheck decides whether another pass is needed.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class ScrollAnimationContinuation(
    private val startOffset: FloatHolder,
    private val offsetState: OffsetState<ScrollAnimationState>,
    private val velocityState: OffsetState<ScrollStatus>,
    private val threshold: Float,
    private val scroller: Scroller,
    private val stepSize: Float,
    private val animationSpec: ScrollConfig,
) {
    suspend fun invokeSuspend(scope: ScrollReceiver) {
        val isAnimating = BooleanFlag()
        isAnimating.value = true

        while (true) {
            if (!isAnimating.value) {
                return
            }

            // Cleared at the start of each pass, so the loop repeats only when delayAndRecheck
            // returns true or StepCompletion, which receives this flag, sets it.
            isAnimating.value = false
            val remaining = startOffset.value - offsetState.value.valueState.value.toFloat()
            val status = velocityState.value

            val offsetRef = offsetState

            // Small distances (or an instant scroll) are applied in one step
            if (status.scrollInstantly || abs(remaining) < threshold) {
                scroller.scrollBy(scope, remaining)
                isAnimating.value = Scroller.delayAndRecheck(
                    scroller,
                    velocityState,
                    startOffset,
                    animationSpec,
                    offsetRef,
                    50L
                )
                continue
            }

            // The step is exactly threshold in size, with the sign of remaining, so it always
            // moves toward startOffset.
            val direction = sign(remaining) * threshold
            scroller.scrollBy(scope, direction)

            val prevValue = offsetRef.value
            val delta = direction
            offsetRef.value = AnimationStates.copy(
                prevValue,
                prevValue.valueState.value.toFloat() + delta,
                0.0f,
                30
            )

            val rawDiff = abs(startOffset.value - offsetRef.value.valueState.value.toFloat())
            // Example: startOffset 250, offset 0, threshold 100, stepSize 2. The step moves the
            // offset to 100, so rawDiff is 150 and progress rounds to 75; any result above 100 is
            // capped at 100.
            val progress = ChartComponents.roundToInt(
                rawDiff / stepSize
            )

            var clampedProgress = progress
            if (progress > 100) clampedProgress = 100

            val offsetRef2 = offsetState
            val target = offsetState.value
            val start = startOffset.value

            val animatedOffset = FloatHolder()
            animatedOffset.value = offsetRef2.value.valueState.value.toFloat()

            val duration = AnimationSpecs.tween(clampedProgress, 2, Easings.tweenEasing)

            val onEnd = StepCompletion(scroller, velocityState, startOffset, animationSpec, isAnimating, 3)
            val onFrame = FrameStep(animatedOffset, scroller, scope, onEnd, 7)

            AnimateToTarget.animate(
                target,
                start,
                duration,
                true,
                onFrame
            )

            if (!isAnimating.value) {
                // Runs only if the animation left the flag false; the wait passed in shrinks as
                // clampedProgress grows.
                isAnimating.value = Scroller.delayAndRecheck(
                    scroller,
                    velocityState,
                    startOffset,
                    animationSpec,
                    offsetRef2,
                    50L - clampedProgress
                )
            }
        }
    }
}
