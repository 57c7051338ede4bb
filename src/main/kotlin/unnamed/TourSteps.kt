package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** A step of a played tour (`runTourStepSequence`): show the next page, the previous one, or wait two seconds. */
enum class TourStep { NEXT, PREV, DELAY_2S }

/** The page a tour shows. */
class TourState {
    var page by mutableIntStateOf(0)
}

/** Moves a tour between its pages; the step index is the step's place in the played sequence. */
class TourStepNavigator {
    fun showNext(state: TourState, stepIndex: Int) {
        state.page++
    }

    fun showPrevious(state: TourState, stepIndex: Int) {
        state.page--
    }
}
