@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.fensaro.healthdisconnect

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.Choreographer
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and drives a Compose screen through its semantics tree, without ui-test-junit4. */
class ComposeFinder(private val activity: Activity) {
    private fun root(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
        else -> null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun nodes(): List<SemanticsNode> {
        idle()
        val r = root(activity.window.decorView) ?: error("no Compose root in ${activity.window.decorView}")
        r.measureAndLayoutForTest()
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(r.semanticsOwner.rootSemanticsNode)   // merged tree: a Button's node holds its label
        return out
    }

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun click(label: String) {
        val node = nodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}

/** Saves the intro as done, as finishing it does, so that MainActivity opens straight on the data views. */
fun skipIntro() = kotlinx.coroutines.runBlocking {
    org.koin.core.context.GlobalContext.get()
        .get<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(org.koin.core.qualifier.named("intro"))
        .edit { it[unnamed.IntroViewModel.introKey] = true }
}

/**
 * Compose's main-thread dispatcher and the Choreographer live across tests; a frame or dispatch that an earlier test
 * left scheduled, whose message Robolectric dropped at that test's end, never comes. Clear those flags.
 */
fun unstickFrames() {
    fun set(target: Any, owner: Class<*>, name: String, value: Any) =
        owner.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    val choreographer = Choreographer.getInstance()
    set(choreographer, Choreographer::class.java, "mFrameScheduled", false)
    set(choreographer, Choreographer::class.java, "mLastFrameTimeNanos", 0L)
    val receiver = Choreographer::class.java.getDeclaredField("mDisplayEventReceiver").apply { isAccessible = true }.get(choreographer)
    runCatching { set(receiver, receiver.javaClass, "mHavePendingVsync", false) }
    for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
        val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
        set(dispatcher, AndroidUiDispatcher::class.java, "scheduledTrampolineDispatch", false)
        set(dispatcher, AndroidUiDispatcher::class.java, "scheduledFrameDispatch", false)
    }
}
