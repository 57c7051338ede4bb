/*
 * Runs up to thirty small suspendable bodies from one continuation class. Each instance carries a
 * case number and up to three captured values, and invokeSuspend switches on that case number to
 * pick a body. A call to invoke goes through j, which builds a fresh instance bound to the
 * caller's continuation and, for many cases, puts invoke's argument into a capture slot; invoke
 * then starts that instance with Unit. Inside a body, label records where to resume: the body sets
 * it before each call that may suspend, returns the suspension marker if the call did suspend, and
 * on resumption re-enters invokeSuspend with the call's result, which throwOnFailure checks before
 * use. The bodies forward events to sinks, collect or re-emit flows, queue view requests, run
 * store reads and updates, poll a source, drain a channel, read health records and complete
 * deferred results.
 */
package unnamed

import android.app.Activity
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.fensaro.healthdisconnect.HealthDataWidgetConfigureActivity
import com.fensaro.healthdisconnect.room.AppDatabase
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Suspend lambda bodies sharing one class; [caseId] picks the body that [invokeSuspend] runs
 * and [label] holds the resume point inside that body.
 */
class SuspendBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Captures all three values. j uses this form for the cases whose copies carry first, second
     * and third over unchanged (0, 1, 7, 11, 13, 17, 19, 20, 21 and 23). The 2 passed to the
     * superclass matches the two parameters of invoke.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<*>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.firstCapture = first
        this.secondCapture = second
        this.thirdCapture = third
    }

    /**
     * Leaves firstCapture null. j then either fills it from invoke's argument or starts the body
     * without it; cases 6 and 25 later use that free slot to carry their own values across a
     * suspension.
     */
    constructor(
        second: Any?,
        third: Any?,
        completion: Continuation<*>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.secondCapture = second
        this.thirdCapture = third
    }

    /**
     * Captures only the third value. Cases 9 and 24 then put invoke's argument into secondCapture,
     * while cases 18 and 22 take no argument at all.
     */
    constructor(
        third: Any?,
        completion: Continuation<*>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        this.thirdCapture = third
    }

    /**
     * Starts at 0 on the first run. After that it holds whatever the body stored before its last
     * suspending call. A value the body does not expect is reported as a resume before invoke.
     */
    var label = 0
    /**
     * Fixed for the life of the instance; it selects the branch in both j and invokeSuspend, so a
     * copy made by j always runs the same body.
     */
    val caseId: Int
    /**
     * Besides holding a captured input, several bodies reuse this slot to keep a local alive
     * across a suspension: case 6 keeps its pending failure here, case 9 its first DataState, and
     * case 25 its ref.
     */
    var firstCapture: Any? = null
    /**
     * Also used as a holding slot across suspensions, for example for the collector in cases 9 and
     * 24 and for the iterator in case 18.
     */
    var secondCapture: Any? = null
    /**
     * Never reassigned after construction; every body that uses it reads it as an input only.
     */
    val thirdCapture: Any?

    override fun j(
        completion: Continuation<*>,
        value: Any?
    ): Continuation<Unit> =
        when (caseId) {
            // Cases that take an argument drop the old first capture and store invoke's argument
            // there instead (2–5, 8, 10, 12, 14–16, 26–28 and the fallback). Cases 9 and 24 store
            // the argument in secondCapture. The remaining cases copy their captures unchanged.
            0 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 0)
            1 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 1)
            2 -> SuspendBlock(secondCapture, thirdCapture, completion, 2).apply { firstCapture = value }
            3 -> SuspendBlock(secondCapture, thirdCapture, completion, 3).apply { firstCapture = value }
            4 -> SuspendBlock(secondCapture, thirdCapture, completion, 4).apply { firstCapture = value }
            5 -> SuspendBlock(secondCapture, thirdCapture, completion, 5).apply { firstCapture = value }
            // Case 6 starts with no first capture, because its body later fills that slot with a
            // pending failure while a reset runs.
            6 -> SuspendBlock(secondCapture, thirdCapture, completion, 6)
            7 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 7)
            8 -> SuspendBlock(secondCapture, thirdCapture, completion, 8).apply { firstCapture = value }
            // The argument arrives as the collector that case 9 emits into, so it goes to
            // secondCapture.
            9 -> SuspendBlock(thirdCapture, completion, 9).apply { secondCapture = value }
            10 -> SuspendBlock(secondCapture, thirdCapture, completion, 10).apply { firstCapture = value }
            11 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 11)
            12 -> SuspendBlock(secondCapture, thirdCapture, completion, 12).apply { firstCapture = value }
            13 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 13)
            14 -> SuspendBlock(secondCapture, thirdCapture, completion, 14).apply { firstCapture = value }
            15 -> SuspendBlock(secondCapture, thirdCapture, completion, 15).apply { firstCapture = value }
            16 -> SuspendBlock(secondCapture, thirdCapture, completion, 16).apply { firstCapture = value }
            17 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 17)
            // Case 18 captures only the channel. Its body parks the channel and its iterator in
            // the first two slots while it waits.
            18 -> SuspendBlock(thirdCapture, completion, 18)
            19 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 19)
            20 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 20)
            21 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 21)
            22 -> SuspendBlock(thirdCapture, completion, 22)
            23 -> SuspendBlock(firstCapture, secondCapture, thirdCapture, completion, 23)
            24 -> SuspendBlock(thirdCapture, completion, 24).apply { secondCapture = value }
            // Case 25 keeps firstCapture empty so its body can park the ref there across the load.
            25 -> SuspendBlock(secondCapture, thirdCapture, completion, 25)
            26 -> SuspendBlock(secondCapture, thirdCapture, completion, 26).apply { firstCapture = value }
            27 -> SuspendBlock(secondCapture, thirdCapture, completion, 27).apply { firstCapture = value }
            28 -> SuspendBlock(secondCapture, thirdCapture, completion, 28).apply { firstCapture = value }
            else -> SuspendBlock(secondCapture, thirdCapture, completion, 29).apply { firstCapture = value }
        }

    /**
     * Each call builds a fresh instance through j, so one captured lambda can be started many
     * times without the runs sharing label or slots. The new instance runs from label 0 with Unit
     * as its result.
     */
    override fun invoke(
        value: Any?,
        completion: Any?
    ): Any? =
        when (caseId) {
            // The polling body never completes, so its caller always sees a suspension.
            24 -> {
                (j(completion as Continuation<*>, value) as SuspendBlock).invokeSuspend(Unit)
                // The instance's own return value is dropped. The caller gets the marker even when
                // the first step of the poll ran without suspending.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }

            else -> (j(completion as Continuation<*>, value) as SuspendBlock).invokeSuspend(Unit)
        }

    /**
     * Dispatches first on caseId and then on label. The result passed in is either the initial
     * Unit or the value, or failure, of the call that last suspended; throwOnFailure rethrows a
     * failure before the body goes on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Returning this marker tells the caller that the body has suspended and will resume later
        // through this same continuation.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseId) {
            // Emits the captured event to the sink. Once the emit has finished, whether at once or
            // after resuming, it calls the optional completion callback; a failed emit throws
            // before the callback is reached.
            0 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val sink = firstCapture as InteractionSink
                        val event = secondCapture as SinkEvent
                        // Set before emit so that a resumption lands in branch 1 instead of
                        // repeating the emit.
                        label = 1
                        if (sink.emit(event, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        // Any label other than 0 or 1 means the continuation was resumed without
                        // having been started.
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (thirdCapture as CompletionCallback?)?.onComplete()
                return Unit
            }

            // Runs the captured two-argument block with secondCapture, then cancels the scope in
            // thirdCapture with a CancelSignal. If the block fails, whether at once or on
            // resumption, the failure propagates and the cancel is skipped.
            1 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val block = firstCapture as Function2<Any?, Any?, Any?>
                        label = 1
                        if (block.invoke(secondCapture, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                CoroutineBuilders.cancel(thirdCapture as CoroutineScope, CancelSignal())
                return Unit
            }

            // Collects the flow observed from the producer and sends each value through a
            // collector that shares the ref, the scope and the callback. The body ends when the
            // collection ends.
            2 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope
                        // A new ref is created on each run, so each collection has its own ref.
                        val ref = ObjectRef()
                        val flow = FlowFactory.observe(secondCapture as Producer)
                        val collector = ForwardingCollector(ref, scope, thirdCapture as Function2<Any?, Any?, Any?>, 0)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Calls the callback with the owner's scope and the position that arrived through
            // invoke, then finishes once the callback returns or resumes.
            3 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val position = firstCapture as PositionValue
                        val callback = secondCapture as SuspendTriFunction
                        val scope = (thirdCapture as CallbackOwner).scope
                        label = 1
                        if (callback.call(scope, position, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Works like case 3, except that invoke's argument is a pair: its first part must be a
            // PositionValue, and its second part is passed through unchecked as the extra
            // argument.
            4 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val pair = firstCapture as PairValue
                        val position = pair.first as PositionValue
                        val extra = pair.second
                        val callback = secondCapture as SuspendQuadFunction
                        val scope = (thirdCapture as CallbackOwner).scope
                        label = 1
                        if (callback.call(scope, position, extra, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Collects a flow built from the observed source. It forwards the values, together
            // with the source and the mutable value, into the channel scope that arrived through
            // invoke.
            5 -> {
                val source = secondCapture as ObservedSource
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as ChannelScope
                        val flow = FlowFactory.observe(ProducerLambda(2, source))
                        val collector = ForwardingCollector(scope, source, thirdCapture as MutableValue, 1)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Runs mutate with the PreventUserInput priority after updating the state cell. Then,
            // if the controller reports that a reset is needed, it runs a ResetBlock guarded by
            // the cell; the reset runs on the success path and the failure path alike.
            6 -> {
                val cell = secondCapture as StateCell
                val controller = thirdCapture as MutationController
                // Gathers a failure from mutate, whether mutate threw at once or the failure
                // arrived on resumption in branch 1, so that the reset can still run before the
                // failure is rethrown.
                var error: Throwable? = null
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        try {
                            // Called before mutate starts, so it takes effect even if mutate
                            // suspends or fails.
                            cell.updateState(null, true)
                            label = 1
                            if (controller.mutate(InputPriority.PreventUserInput, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            error = e
                        }
                    }

                    1 -> try {
                        RuntimeUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        error = e
                    }

                    // Resumed after a reset on the success path; nothing is left to do.
                    2 -> {
                        RuntimeUtils.throwOnFailure(result)
                        return Unit
                    }

                    // Resumed after a reset on the failure path, and the failure stashed in
                    // firstCapture is rethrown. If the reset itself failed, throwOnFailure throws
                    // the reset's failure instead.
                    3 -> {
                        val pending = firstCapture as Throwable
                        RuntimeUtils.throwOnFailure(result)
                        throw pending
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val failure = error
                if (failure != null) {
                    // Reset still runs before the failure is rethrown.
                    if (controller.needsReset()) {
                        val reset = ResetBlock(controller, null)
                        // Stored in a field because locals do not survive the suspension of
                        // runGuarded.
                        firstCapture = failure
                        label = 3
                        if (FlowOps.runGuarded(cell, reset, this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached either when no reset is needed or when the reset finished without
                    // suspending.
                    throw failure
                }
                // Success path. Label 2 marks that only the reset remains.
                if (controller.needsReset()) {
                    val reset = ResetBlock(controller, null)
                    label = 2
                    if (FlowOps.runGuarded(cell, reset, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Brings the node's bounds into view. If the bounds exist and are not yet visible, the
            // body queues a cancellable continuation in the container's requests and waits until
            // that continuation is resumed or cancelled; otherwise it finishes at once.
            7 -> {
                val node = firstCapture as ViewRequestNode
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val container = node.container
                        // bounds() is called again below instead of reusing the checked value, and
                        // a null from that second call resumes the wait at once.
                        val provider = BoundsProvider(node, secondCapture as LayoutHandle, thirdCapture as BoundsSource)
                        // Set before the visibility check, so a resumption after the wait lands in
                        // branch 1.
                        label = 1
                        val bounds = provider.bounds() as Bounds?
                        val outcome: Any?
                        if (bounds != null && !ContentContainer.isVisibleDefault(container, bounds, 0L, 0L, 3)) {
                            // The wait ends when this continuation is resumed, or when it is
                            // cancelled, for example by a newer request that does not overlap it.
                            val continuation = CancellableCont(1, RuntimeUtils.intercepted(this))
                            continuation.initCancellability()
                            val request = PendingRequest(provider, continuation)
                            val queue = container.requests
                            val items = queue.items
                            val requestBounds = provider.bounds() as Bounds?
                            if (requestBounds == null) {
                                // The bounds have gone: the continuation is resumed at once and
                                // nothing is queued.
                                continuation.resumeWith(Unit)
                            } else {
                                continuation.invokeOnCancellation(CapturingLambda(5, queue, request))
                                // The walk runs from the last index down to 0. With an empty
                                // queue, last is -1, the loop is skipped, and the request goes in
                                // at index 0.
                                val range = RuntimeUtils.until(0, items.size)
                                val first = range.first
                                var index = range.last
                                var inserted = false
                                // Walk queued requests from newest to oldest to find where this one belongs.
                                if (first <= index) {
                                    while (true) {
                                        val existing = (items.content[index] as PendingRequest).boundsProvider.bounds() as Bounds?
                                        if (existing != null) {
                                            val overlap = requestBounds.intersect(existing)
                                            // The new bounds lie inside this request's bounds, so
                                            // the new request is inserted right after it. Example:
                                            // queued bounds 0..100 and new bounds 20..50 intersect
                                            // in 20..50, which equals the new bounds.
                                            if (overlap == requestBounds) {
                                                items.add(index + 1, request)
                                                inserted = true
                                                break
                                            }
                                            // Neither set of bounds contains the other, so every
                                            // request from this index to the end is cancelled,
                                            // newest first, before the walk goes on.
                                            if (overlap != existing) {
                                                val interruption = CancellationException(
                                                    "bringIntoView call interrupted by a newer, non-overlapping call"
                                                )
                                                var last = items.size - 1
                                                if (index <= last) {
                                                    while (true) {
                                                        (items.content[last] as PendingRequest).continuation.cancel(interruption)
                                                        if (last == index) {
                                                            break
                                                        }
                                                        last--
                                                    }
                                                }
                                            }
                                        }
                                        // Also reached when the existing bounds are null or lie
                                        // inside the new ones; the walk keeps moving toward index
                                        // 0.
                                        if (index == first) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // No queued request contains the new bounds, so the new request
                                // goes to the front, at index 0.
                                if (!inserted) {
                                    items.add(0, request)
                                }
                                // The animation is started only while none is running, so a
                                // request queued during an animation does not start another one.
                                if (!container.isAnimating) {
                                    container.startAnimation(0L)
                                }
                            }
                            // getResult gives the marker while the request waits. Any other value
                            // means the continuation has already completed, for example when it
                            // was resumed above because the bounds were null.
                            val pending = continuation.getResult()
                            outcome = if (pending !== suspended) Unit else pending
                        } else {
                            outcome = Unit
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Turns the captured source into a channel in the scope that arrived through invoke,
            // then emits every element of that channel into the collector through emitAll.
            8 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope
                        val collector = secondCapture as Collector
                        val channel = (thirdCapture as ChannelSource).produceIn(scope)
                        label = 1
                        if (ChannelFlows.emitAll(collector, channel, true, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Serves a store's data to the collector that arrived through invoke. It first loads
            // the current state on the store's coroutine context and emits it if it is data; then
            // it collects a chain of flows built on the store's updates.
            9 -> {
                val store = thirdCapture as StoreCore
                val collector: Collector
                // Stays null until the first value has been emitted. Branch 2 restores it from
                // firstCapture, so a resumption there skips the load-and-emit step.
                var state: StoreState? = null
                var loaded: Any? = null
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        collector = secondCapture as Collector
                        // Kept in secondCapture so it survives the suspension of withContext.
                        secondCapture = collector
                        label = 1
                        loaded = CoroutineBuilders.withContext(store.scope.coroutineContext, StoreTask(store, null, 2), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        collector = secondCapture as Collector
                        RuntimeUtils.throwOnFailure(result)
                        loaded = result
                    }

                    2 -> {
                        // Resumed after the first emit, which suspended; the emitted DataState was
                        // kept in firstCapture.
                        state = firstCapture as DataState
                        collector = secondCapture as Collector
                        RuntimeUtils.throwOnFailure(result)
                    }

                    // Resumed after the follow-up collection finished.
                    3 -> {
                        RuntimeUtils.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // How the loaded state is handled: a DataState is emitted; a FailedState rethrows
                // its error; a FinalState ends the body with nothing emitted; an UnreadState or
                // StaleState reports an illegal state; any other type matches no branch.
                if (state == null) {
                    val current = loaded as StoreState
                    if (current !is DataState) {
                        if (current !is UnreadState) {
                            if (current is FailedState) {
                                throw current.error
                            }
                            if (current is FinalState) {
                                return Unit
                            }
                            if (current is StaleState) {
                                Errors.illegalState(
                                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                                )
                                return null
                            }
                            Errors.noWhenBranchMatched()
                            return null
                        }
                        Errors.illegalState(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                        return null
                    }
                    val value = current.value
                    secondCapture = collector
                    firstCapture = current
                    label = 2
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                    // Reached only when emit did not suspend.
                    state = current
                }
                // After the first value, follow later updates of the store.
                val updates = store.state.updates
                val task = StoreTask(store, null, 0)
                val combined = CombinedFlow(task, updates)
                // The chain wraps the store task and the updates together, then transforms them
                // with the flag task, then checks them against the emitted state, and finally
                // guards the result with a cleanup bound to the store.
                val flag = FlagTask(2, 0, null)
                val transformed = TransformFlow(combined, flag, 2)
                val check = StateCheck(state, null, 3)
                val checked = CombinedFlow(transformed, check)
                val flow = SimpleFlow(0, checked)
                val cleanup = StoreCleanup(store, null)
                val guarded = GuardedFlow(flow, cleanup)
                // Both slots are cleared before the final collection, so they do not hold the
                // collector and the state for the whole of its run.
                secondCapture = null
                firstCapture = null
                label = 3
                // A ThrowingCollector raises its stored error instead of being collected into.
                if (collector is ThrowingCollector) {
                    throw collector.error
                }
                if (guarded.collect(collector, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Sends an update message to the store's actor and waits for the deferred answer,
            // which becomes this body's result.
            10 -> {
                val store = secondCapture as StoreCore
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope
                        val deferred = Checks.newDeferred()
                        val current = store.state.snapshot()
                        // A DataState is reported as a StaleState with the same version; any other
                        // state is sent as it is.
                        val reported = if (current is DataState) StaleState(current.version) else current
                        val message = UpdateMessage(
                            thirdCapture as Function2<Any?, Any?, Any?>,
                            deferred,
                            reported,
                            scope.coroutineContext
                        )
                        val actor = store.actor
                        // trySend does not suspend. Its result is either a closed result, a failed
                        // result or a success.
                        val sendResult = (actor.channel as BufferedChannel).trySend(message)
                        // The channel is closed: the close cause is rethrown, or a
                        // ClosedSendException is thrown if the channel was closed without a cause.
                        if (sendResult is ClosedResult) {
                            val cause = sendResult.cause
                            throw cause ?: ClosedSendException("Channel was closed normally")
                        }
                        if (sendResult !is FailedResult) {
                            // The first queued message starts the actor loop.
                            if (((actor.counter as CounterHolder).count as AtomicInteger).getAndIncrement() == 0) {
                                CoroutineBuilders.launch(actor.scope as CoroutineScope, null, ActorLoop(actor, null, 10), 3)
                            }
                            label = 1
                            // The awaited value is returned as it is. If it is the suspension
                            // marker, it passes up as this body's suspension.
                            outcome = deferred.await(this)
                        } else {
                            Errors.illegalState("Check failed.")
                        }
                    }

                    1 -> {
                        RuntimeUtils.throwOnFailure(result)
                        outcome = result
                    }

                    else -> Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            // Stores the captured int together with the string currently held by the mutable
            // value. The string is read when the body runs, not when the lambda was built.
            11 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val store = firstCapture as ValueStore
                        val intValue = secondCapture as Int
                        // Throws a ClassCastException if the value is not a String at this point.
                        val value = (thirdCapture as MutableValue).value as String
                        label = 1
                        if (store.store(intValue, value, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Runs the block with inProgress set to true for its whole run, and sets it back to
            // false whether the block returns, resumes, or fails.
            12 -> {
                val inProgress = (secondCapture as ActionRunner).inProgress
                var error: Throwable? = null
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as ActionScope
                        // Set before the block is invoked, so the flag is true while the block is
                        // suspended.
                        inProgress.value = true
                        try {
                            val block = thirdCapture as Function2<Any?, Any?, Any?>
                            label = 1
                            if (block.invoke(scope, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            error = e
                        }
                    }

                    1 -> try {
                        RuntimeUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        error = e
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val failure = error
                // The flag is cleared before the failure is rethrown, so a failing block never
                // leaves it set.
                if (failure != null) {
                    inProgress.value = false
                    throw failure
                }
                inProgress.value = false
                return Unit
            }

            // Builds a case 12 body from the runner and the block, then runs it inside a
            // MutateBlock, with the given priority, lock and adapter, within a new coroutine
            // scope.
            13 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val runner = firstCapture as ActionRunner
                        val lock = runner.lock
                        val adapter = runner.scopeAdapter
                        val priority = secondCapture as InputPriority
                        // The runner lands in secondCapture and the block in thirdCapture, which
                        // are the slots case 12 reads; its scope arrives later through invoke. The
                        // null continuation makes this instance a template that j copies before it
                        // runs.
                        val block = SuspendBlock(runner, thirdCapture, null, 12)
                        label = 1
                        if (CoroutineBuilders.coroutineScope(MutateBlock(priority, lock, block, adapter, null), this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Calls the action with a lambda that captures the context and the drag node. The body
            // ends when the action does.
            14 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val context = firstCapture as ActionContext
                        val action = secondCapture as SuspendAction
                        val node = thirdCapture as DragNode
                        val block = CapturingLambda(16, context, node)
                        label = 1
                        if (action.invoke(block, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Reports the stop of a drag to the node's onDragStopped, passing the speed along the
            // node's axis.
            15 -> {
                val node = secondCapture as DragNode
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope
                        val onStopped = node.onDragStopped
                        val velocity = VelocityMath.scale(1.0f, (thirdCapture as DragStop).velocity)
                        val axis = node.axis
                        val defaults: DragConfig = DragDefaults.DEFAULT
                        // For a vertical axis the y component of the velocity is used, otherwise
                        // the x component.
                        val speed = if (axis == Axis.Vertical) VelocityMath.y(velocity) else VelocityMath.x(velocity)
                        label = 1
                        if (onStopped.call(scope, speed, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Forwards the value flow into the channel scope by running a case 27 body in a new
            // coroutine scope, but only while the lifecycle tracker is not destroyed.
            16 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as ChannelScope
                        val tracker = secondCapture as LifecycleTracker
                        val forwarder = FlowForwarder(thirdCapture as ValueFlow, scope, null, 0)
                        // Set before the lifecycle check. If the check skips the work, the body
                        // simply falls through to return Unit.
                        label = 1
                        // Nothing to forward once the lifecycle is destroyed.
                        if (tracker.state != LifecycleState.DESTROYED &&
                            CoroutineBuilders.coroutineScope(SuspendBlock(tracker, forwarder, null, 27), this) === suspended
                        ) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Works like case 0, but emits a SinkSignal instead of a SinkEvent.
            17 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val sink = firstCapture as InteractionSink
                        val signal = secondCapture as SinkSignal
                        label = 1
                        if (sink.emit(signal, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (thirdCapture as CompletionCallback?)?.onComplete()
                return Unit
            }

            // Drains a channel of signals. For each element it clears the pending flag and, if the
            // global snapshot has modified entries, sends apply notifications. The channel is
            // cancelled when the loop ends or fails.
            18 -> {
                val channel: ReceivingChannel
                var iterator: ChannelIterator? = null
                var hasNext: Any? = null
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val source = thirdCapture as BufferedChannel
                        channel = source
                        try {
                            val created = ChannelIterator(source)
                            iterator = created
                            // The channel and the iterator are stored in fields before hasNext may
                            // suspend, and branch 1 restores them from there.
                            firstCapture = channel
                            secondCapture = created
                            label = 1
                            hasNext = created.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }

                    1 -> {
                        iterator = secondCapture as ChannelIterator
                        channel = firstCapture as ReceivingChannel
                        try {
                            RuntimeUtils.throwOnFailure(result)
                            hasNext = result
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (failure == null) {
                    val active = iterator as ChannelIterator
                    try {
                        // Each signal flushes pending snapshot changes when there are any.
                        while (hasNext as Boolean) {
                            active.next() as Unit
                            ApplyFlags.pending.set(false)
                            // The check runs while holding SnapshotGlobals.lock. The notifications
                            // are sent only after the lock has been released.
                            val hasChanges = synchronized(SnapshotGlobals.lock) {
                                val modified = SnapshotGlobals.globalSnapshot.modified
                                modified != null && modified.hasEntries()
                            }
                            if (hasChanges) {
                                SnapshotGlobals.sendApplyNotifications()
                            }
                            firstCapture = channel
                            secondCapture = active
                            label = 1
                            hasNext = active.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val error = failure
                if (error == null) {
                    // Normal end, once hasNext returns false: the channel is cancelled with no
                    // cause.
                    channel.cancel(null)
                    return Unit
                }
                // A failure that is not already a CancellationException is wrapped in one, with
                // the failure as its cause, before the channel is cancelled; the original failure
                // is then rethrown.
                val cause = error as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(error) }
                channel.cancel(cause)
                throw error
            }

            // Reads records of the given type over the span from 90 days ago up to now. Each page
            // goes to a lambda that captures the reader and the key, and the result of the read
            // becomes this body's result.
            19 -> {
                val reader = firstCapture as HealthReader
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val now = Clocks.now()
                        val since = now.minus(90L, ChronoUnit.DAYS)
                        val client = reader.client.value as RecordsClient
                        val type = secondCapture as RecordType
                        val key = thirdCapture as String
                        val onPage = CapturingLambda(19, reader, key)
                        label = 1
                        // The read's return value is handed straight back: the suspension marker
                        // if the read suspended, otherwise its value.
                        return client.readRecords(type, since, now, 200, onPage, this)
                    }

                    1 -> {
                        RuntimeUtils.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Goes back one entry. When at least two entries exist, it animates the navigator to
            // the second-to-last entry using the current float offset; with one entry or none, it
            // does nothing.
            23 -> {
                val entries = secondCapture as ValueHolder
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        // Example: for entries [A, B, C] the size is 3, so the index is 1 and the
                        // target is B.
                        if ((entries.value as List<*>).size > 1) {
                            val previous = (entries.value as List<*>)[(entries.value as List<*>).size - 2] as PageEntry
                            val navigator = firstCapture as PageNavigator
                            val offset = (thirdCapture as FloatValue).floatValue()
                            label = 1
                            if (navigator.animateTo(offset, previous, this) === suspended) {
                                return suspended
                            }
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Polls the source forever: request a fetch, await it, emit the value, wait
            // pollInterval, and repeat. Labels 1, 2 and 3 mark the await, the emit and the delay.
            24 -> {
                val collector = secondCapture as Collector
                when (label) {
                    0 -> RuntimeUtils.throwOnFailure(result)

                    // Resumed after the await (label 1) or the emit (label 2). A label-1 resume
                    // first emits the fetched value; both paths then delay before re-entering the
                    // loop.
                    1, 2 -> {
                        if (label == 1) {
                            val target = firstCapture as Collector
                            RuntimeUtils.throwOnFailure(result)
                            secondCapture = collector
                            firstCapture = null
                            label = 2
                            if (target.emit(result, this) === suspended) {
                                return suspended
                            }
                        } else {
                            RuntimeUtils.throwOnFailure(result)
                        }
                        secondCapture = collector
                        label = 3
                        if (RuntimeUtils.delay(RuntimeUtils.toDelay(PollingSource.pollInterval), this) === suspended) {
                            return suspended
                        }
                    }

                    // Resumed after the delay; the loop then starts the next fetch.
                    3 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Fetch, emit and wait, for as long as the collector keeps collecting.
                while (true) {
                    val fetch = (thirdCapture as PollingSource).fetcher.request()
                    secondCapture = collector
                    // Branch 1 reads the target of the emit from firstCapture after the await
                    // resumes.
                    firstCapture = collector
                    label = 1
                    val value = fetch.await(this)
                    if (value === suspended) {
                        return suspended
                    }
                    secondCapture = collector
                    firstCapture = null
                    label = 2
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                    secondCapture = collector
                    label = 3
                    if (RuntimeUtils.delay(RuntimeUtils.toDelay(PollingSource.pollInterval), this) === suspended) {
                        return suspended
                    }
                }
            }

            // Loads a value and stores it in the shared ObjectRef, so that code holding the ref
            // sees the value once this body has completed.
            25 -> {
                val ref: ObjectRef
                val loaded: Any?
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        ref = secondCapture as ObjectRef
                        val loader = thirdCapture as ValueLoader
                        // The ref is kept in firstCapture so that it survives the suspension of
                        // load.
                        firstCapture = ref
                        label = 1
                        loaded = loader.load(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        ref = firstCapture as ObjectRef
                        RuntimeUtils.throwOnFailure(result)
                        loaded = result
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached whether the load returned at once or resumed.
                ref.element = loaded
                return Unit
            }

            // Starts the runner with the scope that arrived through invoke and with the config.
            // Branch 1 finishes the body once it is resumed.
            26 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope
                        val runner = secondCapture as Runner
                        val config = thirdCapture as RunConfig
                        label = 1
                        runner.run(scope, config, this)
                        return suspended
                    }

                    1 -> {
                        RuntimeUtils.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Runs a LifecycleBlock built from the tracker, the scope and the forwarder.
            27 -> {
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope
                        val defaults: DispatcherRef = DispatcherDefaults.DEFAULT
                        // The block runs on the immediate form of the main dispatcher.
                        val dispatcher = MainDispatchers.main.immediate
                        val block = LifecycleBlock(secondCapture as LifecycleTracker, scope, thirdCapture as FlowForwarder, null, 8)
                        label = 1
                        if (CoroutineBuilders.withContext(dispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Runs the block in the scope that arrived through invoke. It completes the deferred
            // with the block's value, or with a CompletedWithError if the block threw, whether at
            // once or on resumption.
            28 -> {
                val deferred: DeferredResult
                val outcome: Any?
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope
                        deferred = secondCapture as DeferredResult
                        val block = thirdCapture as Function2<Any?, Any?, Any?>
                        outcome = try {
                            firstCapture = deferred
                            label = 1
                            val value = block.invoke(scope, this)
                            if (value === suspended) {
                                return suspended
                            }
                            value
                        } catch (e: Throwable) {
                            // Failures are wrapped rather than thrown, so the deferred is
                            // completed on every path and this body itself returns Unit.
                            ResultFailure(e)
                        }
                    }

                    1 -> {
                        deferred = firstCapture as DeferredResult
                        outcome = try {
                            RuntimeUtils.throwOnFailure(result)
                            result
                        } catch (e: Throwable) {
                            ResultFailure(e)
                        }
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // exceptionOrNull tells a wrapped failure apart from a plain value.
                val error = Results.exceptionOrNull(outcome)
                if (error == null) {
                    deferred.completeWith(outcome)
                } else {
                    deferred.completeWith(CompletedWithError(error, false))
                }
                return Unit
            }

            else -> {
                // Runs for every case number without its own branch above. It calls the action
                // with a gesture lambda built from the gesture scope and the handler.
                when (label) {
                    0 -> {
                        RuntimeUtils.throwOnFailure(result)
                        val scope = firstCapture as GestureScope
                        val action = secondCapture as SuspendAction
                        val handler = thirdCapture as GestureHandler
                        val block = GestureLambda(12, scope, handler)
                        label = 1
                        if (action.invoke(block, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> RuntimeUtils.throwOnFailure(result)

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
