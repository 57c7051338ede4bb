/*
 * Drives the settings screen, reached by a deep link into MainActivity, while the test itself
 * supplies the frames of every Compose window. Before each test a recomposer factory gives each
 * window its own BroadcastFrameClock. openSettings collects every Compose root as it is created,
 * and settle pushes snapshot changes and sends a frame on every clock. texts, nodes and click walk
 * the semantics trees of all attached roots, so popup menus are seen too. Screenshots of the
 * window's background tell which theme is drawn.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.fensaro.healthdisconnect

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.compose.runtime.snapshots.Snapshot
import android.os.SystemClock
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.health.connect.client.HealthConnectClient
import androidx.navigation.NavController
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.HealthPermissionMap

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    /**
     * Registered only by tests that call standIn; the other tests run without it in Koin.
     */
    private val client = InMemoryHealthConnectClient()
    /**
     * Filled by the callback set in openSettings; it can keep roots whose views have since left
     * the window, which nodes filters out.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    /**
     * One per recomposer made by the factory below; settle sends frames to all of them.
     */
    private val clocks = mutableListOf<BroadcastFrameClock>()

    /**
     * Robolectric runs a class's tests on one thread and gives each a new Choreographer, while Compose keeps
     * its first frame source per thread: so each window gets a recomposer whose frames the test sends, as
     * Compose's own test rule does.
     */
    @Before
    fun testFrames() = WindowRecomposerPolicy.setFactory {
        val clock = BroadcastFrameClock().also { clocks += it }
        val context = Dispatchers.Main + clock
        // The recomposer's context is the main dispatcher plus this clock, so it only produces
        // frames when the test calls sendFrame.
        Recomposer(context).also { CoroutineScope(context).launch { it.runRecomposeAndApplyChanges() } }
    }

    @After
    fun stop() {
        // Restores the default lifecycle-aware factory and clears the root callback, so later
        // tests neither get test clocks nor keep appending to roots.
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        ViewRootForTest.onViewCreatedCallback = null
        stopKoin()
    }

    private fun standIn() = loadKoinModules(module { single<HealthConnectClient> { client } })

    /** Starts the app as a link to the settings route would: MainActivity over "views", then "settings". */
    private fun openSettings(): Activity {
        // Set before the activity is built so its first window's root is captured.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        skipIntro()
        val app = RuntimeEnvironment.getApplication()
        // With NEW_TASK and CLEAR_TASK both set, NavController navigates through each listed id in
        // turn. The last id is the hash of the settings route's deep-link URI.
        val intent = Intent(app, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/settings".hashCode()))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Lets the screen settle: snapshot changes sent on by hand (as Compose's test rule does), then frames. */
    private fun Activity.settle() = repeat(10) {
        Snapshot.sendApplyNotifications()
        ComposeFinder(this).idle()
        clocks.forEach { it.sendFrame(SystemClock.uptimeMillis() * 1_000_000) }
        ComposeFinder(this).idle()
    }

    /** The texts of every Compose window, menus included. */
    private fun Activity.texts(): List<String> {
        settle()
        // The Text property holds a list of annotated strings; a node without it adds nothing.
        return nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    /**
     * Each root is measured and laid out first so its semantics tree is current. The walk lists a
     * node before its children.
     */
    private fun nodes(): List<SemanticsNode> = roots.filter { it.view.isAttachedToWindow }.flatMap { root ->
        root.measureAndLayoutForTest()
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        out
    }

    private fun Activity.click(label: String) {
        texts()
        // Takes the first clickable node, in walk order, whose text, test tag or content
        // description matches. If none matches, first throws.
        nodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    n.config.getOrNull(SemanticsProperties.TestTag) == label ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label))
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Settles again so the next read sees what the click changed.
        settle()
    }

    /** Whether the screen's background turns dark (or light) within a few seconds: the theme it draws in. */
    private fun Activity.drawsIn(dark: Boolean): Boolean = (1..20).any {
        settle()
        // Each try overwrites the same file, leaving the last drawn frame on disk.
        val shot = writeScreenshot(File("target/screenshots/settings.png"))
        (Color.red(shot.getPixel(shot.width / 2, shot.height - 40)) < 128) == dark
    }

    @Test
    fun showsHealthConnectAsTheStandInOrItsAbsenceGivesIt() {
        // The first open has no stub in Koin; after standIn a second open must report Health
        // Connect as available.
        assertTrue(openSettings().texts().contains("Health Connect is not available"))
        standIn()
        assertTrue(openSettings().texts().contains("Health Connect is available"))
    }

    @Test
    fun showsTheGrantedPermissions() {
        // Every permission in HealthPermissionMap is granted, yet the screen is expected to list
        // history as not granted.
        client.granted += HealthPermissionMap.permissions
        standIn()
        val texts = openSettings().texts()
        assertTrue(texts.containsAll(listOf("Read permissions granted", "History permission not granted")))
    }

    @Test
    fun switchesTheThemeAndKeepsItAfterARestart() {
        val settings = openSettings()
        assertTrue(settings.drawsIn(dark = false))
        settings.click("Theme")
        settings.click("Dark")
        assertTrue(settings.drawsIn(dark = true))
        assertTrue(settings.texts().contains("Dark"))
        // Restart: the app's Koin (and its settings store) ends, the Application starts again.
        stopKoin()
        // onCreate is called by hand to start the application's Koin again, so the dark theme must
        // come back from what was stored.
        val app = RuntimeEnvironment.getApplication() as HealthDisconnectApplication
        app.onCreate()
        val views = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(views.drawsIn(dark = true))
    }

    @Test
    fun asksHealthConnectForThePermissions() {
        standIn()
        val settings = openSettings()
        settings.click("Request permissions")
        // The shadow records the permissions of the last request the activity made; as a set they
        // must equal the map's set.
        val asked = shadowOf(settings).lastRequestedPermission.requestedPermissions.toSet()
        assertEquals(HealthPermissionMap.permissions, asked)
    }

    @Test
    fun theAdvancedToggleShowsAndHidesTheBuildDetails() {
        val settings = openSettings()
        val details = listOf("Build: com.fensaro.healthdisconnect 1.0 (1)", "Health Connect SDK status: 1")
        assertTrue(settings.texts().none { it in details })
        settings.click("Show or hide advanced details")
        assertTrue(settings.texts().containsAll(details))
        settings.click("Show or hide advanced details")
        // Hiding is polled up to 20 reads, so the details may linger on screen for a few settles.
        assertTrue((1..20).any { settings.texts().none { it in details } })
    }

    @Test
    fun opensTheFeedbackLink() {
        val settings = openSettings()
        settings.click("Send feedback")
        // The click must start a view intent for the feedback address, taken from the
        // application's queue of started activities.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://issues.example/tracker", opened.dataString)
    }

    @Test
    fun goesBack() {
        val settings = openSettings()
        assertTrue(settings.texts().contains("Theme"))
        // The back button is matched by its test tag. The next reads poll up to 40 times, 50 ms
        // apart, and fall back to one last read if the empty-views text never shows.
        settings.click("settings_back_button")
        // the views screen reads the saved views off the main thread
        val texts = generateSequence { Thread.sleep(50); settings.texts() }.take(40)
            .firstOrNull { "No data views yet." in it } ?: settings.texts()
        assertFalse(texts.contains("Theme"))
        assertTrue(texts.contains("No data views yet."))
    }
}
