/*
 * Starts MainActivity twice on the same application. The first start must show the intro's texts
 * in order and then leave the intro. The second must not show it once the intro state has loaded.
 * Teardown stops Koin and resets the database so no state carries into the next test.
 */
package com.fensaro.healthdisconnect

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.IntroViewModel

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @After
    fun stop() {
        stopKoin()
        resetDatabase()
    }

    /** Polls the screen while the tour's two-second steps run in real time. */
    private fun ComposeFinder.waitFor(what: String, seen: ComposeFinder.() -> Boolean) {
        // 100 polls 100 ms apart give about ten seconds before failing with the screen's texts in
        // the message.
        repeat(100) { if (seen()) return; Thread.sleep(100) }
        error("not seen: $what; screen: ${texts()}")
    }

    @Test
    fun introPlaysOnFirstStartOnlyThenDataViews() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = first.get()
        val intro = ComposeFinder(activity)
        val views = activity.getString(R.string.intro_views)
        val widgets = activity.getString(R.string.intro_widgets)
        intro.waitFor(views) { views in texts() }
        intro.waitFor(widgets) { widgets in texts() }
        intro.waitFor("intro done") { activity.getString(R.string.intro_title) !in texts() }
        // The first activity is fully destroyed before the second is built, so the second start
        // reads the stored state instead of sharing the first one's screen.
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val restarted = ComposeFinder(second)
        // isShowingIntro is only checked after isLoading turns false, so it is not read before the
        // stored state arrives.
        restarted.waitFor("flag read") { !second.getViewModel<IntroViewModel>().isLoading.value }
        assertFalse(second.getViewModel<IntroViewModel>().isShowingIntro.value)
        assertFalse(second.getString(R.string.intro_title) in restarted.texts())
    }
}
