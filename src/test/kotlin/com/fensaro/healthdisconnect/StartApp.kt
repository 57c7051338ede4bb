package com.fensaro.healthdisconnect

import android.app.Activity
import android.content.Intent
import org.junit.After
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import androidx.health.connect.client.HealthConnectClient
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import unnamed.RangeQueryHelper
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/** `mvn -q test-compile exec:exec@start`: starts the app under Robolectric, prints its texts, writes a PNG. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Not matched by surefire's *Test pattern: runs only through StartApp. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @After
    fun stop() = stopKoin()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // -Dhealth.records=FILE puts the Health Connect stand-in, loaded from FILE, in the client's place
        System.getProperty("health.records")?.takeIf { it.isNotEmpty() }?.let { path ->
            val client = InMemoryHealthConnectClient.fromFile(File(path))
            loadKoinModules(module {
                single<HealthConnectClient> { client }
                single { RangeQueryHelper(get<HealthConnectClient>()) }
            })
            println("Health Connect stand-in: records from $path")
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        println("application: ${app.javaClass.name}, launcher activity: ${info.name}")
        val screen = ComposeFinder(activity)
        println("visible texts: ${screen.texts()}")
        // A first start plays the intro (a few seconds), then shows the data views.
        val intro = activity.getString(R.string.intro_title)
        if (intro in screen.texts()) {
            val deadline = System.currentTimeMillis() + 10_000
            while (intro in screen.texts() && System.currentTimeMillis() < deadline) Thread.sleep(50)
            // the views screen reads the saved views off the main thread
            val views = activity.getString(R.string.data_view_new)
            while (views !in screen.texts() && System.currentTimeMillis() < deadline + 5_000) Thread.sleep(50)
            println("after the intro: ${screen.texts()}")
        }
        val png = File(System.getProperty("screenshot", "target/screenshots/app.png")).absoluteFile
        activity.writeScreenshot(png)
        println("screenshot: $png")
    }
}
