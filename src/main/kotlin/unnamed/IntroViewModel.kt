/*
 * Tracks whether the intro is still being decided and whether it should show, both held as
 * saved-state flows. On creation the view model runs IntroLoad, which reads the first preferences
 * value, sets the showing flag from `intro_done` and only then clears loading. This way a reader
 * never sees loading over while showing still holds its false default. [finishIntro] saves
 * `intro_done` and then hides the intro. IntroLoad keeps its progress in `label` and the captures,
 * so that a suspended read picks up at step 1 when it resumes.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private typealias PreferenceStore = DataStore<Preferences>

/**
 * Whether the intro shows: `is_showing_intro` holds until [introKey] is saved true by [finishIntro];
 * `is_loading` holds until the flag has been read.
 */
class IntroViewModel(val savedState: SavedStateHandle, val preferences: Lazy<DataStore<Preferences>>) : ViewModel() {
    // Starts true, so the screen is held until the stored flag has been read.
    val isLoading: StateFlow<Boolean> = savedState.getStateFlow("is_loading", true)
    val isShowingIntro: StateFlow<Boolean> = savedState.getStateFlow("is_showing_intro", false)

    init {
        viewModelScope.launch {
            // The launch's continuation becomes IntroLoad's completion: a suspended result makes
            // the launch wait until resumeWith hands on the outcome, and any other result ends the
            // launch at once.
            suspendCoroutineUninterceptedOrReturn<Any?> { IntroLoad(this@IntroViewModel, it).invokeSuspend(Unit) }
        }
    }

    /** Saves that the intro is done, then leaves it. */
    fun finishIntro() {
        viewModelScope.launch {
            // Clearing the flag waits for the write, so if the edit throws, the intro stays on
            // screen.
            preferences.value.edit { it[introKey] = true }
            savedState["is_showing_intro"] = false
        }
    }

    companion object {
        val introKey = booleanPreferencesKey("intro_done")
    }
}

/**
 * The view model's start, case 22 of the first commit's merged `SuspendBlock`: a continuation whose
 * [invokeSuspend] resumes at [label], keeping what it needs across the suspension in the captures.
 */
internal class IntroLoad(val thirdCapture: Any?, private val completion: Continuation<Any?>) : Continuation<Any?> {
    var label = 0
    var firstCapture: Any? = null
    var secondCapture: Any? = null

    override val context: CoroutineContext get() = completion.context

    /**
     * Resumed by the flow read once it has a value; reruns the body from the saved label.
     */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (error: Throwable) {
            completion.resumeWith(Result.failure(error))
            return
        }
        // The suspended marker means another resume will follow, so completion must not finish
        // yet.
        if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
    }

    fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val viewModel = thirdCapture as IntroViewModel
        val savedState = viewModel.savedState
        val key: String
        val preferences: Any?
        val handle: SavedStateHandle
        when (label) {
            0 -> {
                RuntimeUtils.throwOnFailure(result)
                key = "is_showing_intro"
                val data = (viewModel.preferences.value as PreferenceStore).data()
                // The captures and label must be set before the read starts, since the read may
                // resume this continuation before it returns.
                firstCapture = savedState
                secondCapture = "is_showing_intro"
                label = 1
                preferences = FlowOps.first(data, this)
                if (preferences === suspended) {
                    return suspended
                }
                handle = savedState
            }

            // Comes back here with the preferences as the result; key and handle come from the
            // captures instead of the locals.
            1 -> {
                key = secondCapture as String
                handle = firstCapture as SavedStateHandle
                RuntimeUtils.throwOnFailure(result)
                preferences = result
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // A missing key reads null, and `null == true` is false, so the intro shows; a stored true
        // hides it.
        handle.set(!Checks.areEqual((preferences as Preferences).get(IntroViewModel.introKey), true), key)
        savedState.set(false, "is_loading")
        return Unit
    }

    // The body's helper names, each handing on to the real API.
    private object RuntimeUtils {
        /** [resumeWith] has already rethrown a failed result. */
        fun throwOnFailure(result: Any?) {}
    }

    private object Errors {
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }

    private object Checks {
        fun areEqual(first: Any?, second: Any?) = first == second
    }

    private object FlowOps {
        /**
         * Runs first() without a dispatcher: returns its value directly, or the suspended marker
         * and later resumes the continuation with the value.
         */
        fun <T> first(flow: Flow<T>, continuation: Continuation<T>): Any? =
            (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(continuation)
    }

    private fun <T> DataStore<T>.data(): Flow<T> = data

    /**
     * Value first, key second, the reverse of SavedStateHandle.set.
     */
    private fun SavedStateHandle.set(value: Any?, key: String) = set(key, value)
}
