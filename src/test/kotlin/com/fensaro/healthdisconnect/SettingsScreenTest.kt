@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.fensaro.healthdisconnect

import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
    private val client = InMemoryHealthConnectClient()
    private val roots = mutableListOf<ViewRootForTest>()

    @After
    fun stop() {
        ViewRootForTest.onViewCreatedCallback = null
        stopKoin()
    }

    private fun standIn() = loadKoinModules(module { single<HealthConnectClient> { client } })

    /** Starts the app as a link to the settings route would: MainActivity over "views", then "settings". */
    private fun openSettings(): Activity {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/settings".hashCode()))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The texts of every Compose window, menus included. */
    private fun Activity.texts(): List<String> {
        ComposeFinder(this).idle()
        return nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    private fun nodes(): List<SemanticsNode> = roots.filter { it.view.isAttachedToWindow }.flatMap { root ->
        root.measureAndLayoutForTest()
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        out
    }

    private fun Activity.click(label: String) {
        texts()
        nodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    n.config.getOrNull(SemanticsProperties.TestTag) == label)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeFinder(this).idle()
    }

    /** Waits for the stored theme to reach the screen; true when its background is dark. */
    private fun Activity.drawsDark(expected: Boolean): Boolean {
        repeat(50) {
            ComposeFinder(this).idle()
            val shot = writeScreenshot(File("target/screenshots/settings.png"))
            val dark = Color.red(shot.getPixel(shot.width / 2, shot.height - 40)) < 128
            if (dark == expected) return dark
            Thread.sleep(20)
        }
        return !expected
    }

    @Test
    fun showsHealthConnectAsTheStandInOrItsAbsenceGivesIt() {
        assertTrue(openSettings().texts().contains("Health Connect is not available"))
        standIn()
        assertTrue(openSettings().texts().contains("Health Connect is available"))
    }

    @Test
    fun showsTheGrantedPermissions() {
        client.granted += HealthPermissionMap.permissions
        standIn()
        val texts = openSettings().texts()
        assertTrue(texts.containsAll(listOf("Read permissions granted", "History permission not granted")))
    }

    @Test
    fun switchesTheThemeAndKeepsItAfterARestart() {
        val settings = openSettings()
        assertFalse(settings.drawsDark(false))
        settings.click("Theme")
        settings.click("Dark")
        assertTrue(settings.drawsDark(true))
        assertTrue(settings.texts().contains("Dark"))
        // Restart: the app's Koin (and its settings store) ends, the Application starts again.
        stopKoin()
        val app = RuntimeEnvironment.getApplication() as HealthDisconnectApplication
        app.onCreate()
        val views = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(views.drawsDark(true))
    }

    @Test
    fun asksHealthConnectForThePermissions() {
        standIn()
        val settings = openSettings()
        settings.click("Request permissions")
        val asked = shadowOf(settings).lastRequestedPermission.requestedPermissions.toSet()
        assertEquals(HealthPermissionMap.permissions, asked)
    }

    @Test
    fun opensTheFeedbackLink() {
        val settings = openSettings()
        settings.click("Send feedback")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://issues.example/tracker", opened.dataString)
    }

    @Test
    fun goesBack() {
        val settings = openSettings()
        assertTrue(settings.texts().contains("Settings"))
        settings.click("settings_back_button")
        val texts = settings.texts()
        assertFalse(texts.contains("Settings"))
        assertTrue(texts.contains("Health Disconnect"))
    }
}
