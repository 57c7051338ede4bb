package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensaro.healthdisconnect.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The intro's pages, and the steps that play them: each page shows for two seconds. */
private val introPages = intArrayOf(R.string.intro_views, R.string.intro_widgets)
private val introSteps = arrayOf(TourStep.DELAY_2S, TourStep.NEXT, TourStep.DELAY_2S)

/**
 * Takes the activity's screen while the intro's view model says so: nothing while the flag is read, then the
 * intro until it is done. Returns whether it took the screen.
 */
@Composable
fun showsIntro(activity: ComponentActivity): Boolean {
    val intro = remember(activity) { activity.getViewModel<IntroViewModel>() }
    val loading by intro.isLoading.collectAsState()
    val showing by intro.isShowingIntro.collectAsState()
    if (showing && !loading) IntroScreen(intro::finishIntro)
    return loading || showing
}

/** The intro: its pages, played by the tour runner; [onDone] when the steps are played. */
@Composable
fun IntroScreen(onDone: () -> Unit) {
    val tour = remember { TourState() }
    LaunchedEffect(tour) {
        introSteps.runTourStepSequence(TourStepNavigator(), tour)
        onDone()
    }
    Column(Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp), Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.intro_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(introPages[tour.page]))
    }
}
