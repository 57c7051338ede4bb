/*
 * Plays tour steps in order, moving forward or back for each one or pausing two seconds.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun Array<TourStep>.runTourStepSequence(stepNavigator: TourStepNavigator, tourState: TourState) {
    var stepIndex = 0
    for (step in this) {
        when (step) {
            TourStep.NEXT -> stepNavigator.showNext(tourState, stepIndex)
            TourStep.PREV -> stepNavigator.showPrevious(tourState, stepIndex)
            TourStep.DELAY_2S -> {
                // no navigation for this step
                delay(2_000)
            }
        }
        // The index counts every step, delays included, so for [DELAY_2S, NEXT] showNext receives
        // 1.
        stepIndex++
    }
}
