/*
 * Starts PermissionsRationaleActivity, expects its rationale text on screen, then clicks the close
 * label and expects the activity to be finishing.
 */
package com.fensaro.healthdisconnect

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionsRationaleTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun rationaleShowsItsTextAndCloses() {
        val activity = Robolectric.buildActivity(PermissionsRationaleActivity::class.java).setup().get()
        val screen = ComposeFinder(activity)
        assertTrue(activity.getString(R.string.permissions_rationale_text) in screen.texts())

        screen.click(activity.getString(R.string.close))
        assertTrue(activity.isFinishing)
    }
}
