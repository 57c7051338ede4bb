/*
 * Runs the slider's motion animation for one scroll step, passes leftover scroll to the slider
 * state, and then clears any near-zero offset before returning the animation's result.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlin.math.abs

internal class SliderValueUpdater(private val motion: MotionAnimator, private val sliderState: SliderScrollState) : ValueUpdater {
  public override suspend fun updateValue(scope: ScrollContext, percentage: Float): Float {
    // The animator's result is returned unchanged; the lambda hands each remaining amount to the
    // slider state in the same scope.
    val calculate_value_result_from_slider_result = this.motion.animate(scope, percentage,
        { remaining -> this.sliderState.onRemainingScroll(scope, remaining) })
    // Snap back to the current position when only a negligible offset is left
    if (this.sliderState.offsetFraction != 0f && abs(this.sliderState.offsetFraction) < 0.001) {
      // An offset of 0.0004 jumps back to this index at offset 0, while 0.002 is left as it is.
      val currentIndex = this.sliderState.currentIndex
      if (this.sliderState.settleAnimation.isRunning) {
        // Stopping is launched in the host's coroutine scope, so it is not awaited before the jump
        // below.
        this.sliderState.scrollHost.coroutineScope.launch { sliderState.stopSettling() }
      }
      this.sliderState.jumpTo(currentIndex, 0f, false)
    } else {
      this.sliderState.offsetFraction
    }
    return calculate_value_result_from_slider_result
  }
}
