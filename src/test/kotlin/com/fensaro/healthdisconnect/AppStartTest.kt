/*
 * Checks that the application class registers itself as Koin's Context, and that MainActivity,
 * once set up, puts a ComposeView under the content frame with at least one semantics node. After
 * each test, Koin is stopped and the database reset so that the next application start in this
 * process begins clean.
 */
package com.fensaro.healthdisconnect

import androidx.compose.ui.platform.ComposeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stop() {
        // Koin's global context outlives the test, and starting Koin again while one is running
        // throws, so it is stopped here.
        stopKoin()
        resetDatabase()
    }

    @Test
    fun applicationStartsKoinAndMainActivityShowsContent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is HealthDisconnectApplication)
        assertEquals(app, GlobalContext.get().get<android.content.Context>())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // getChildAt(0) is the view that setContent placed in the content frame; the !! fails the
        // test if that frame is missing.
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertTrue(content is ComposeView)
        // ComposeFinder idles the looper and lays out before it walks the tree, so a first node
        // means the composition has run.
        assertNotNull(ComposeFinder(activity).nodes().firstOrNull())
    }
}
