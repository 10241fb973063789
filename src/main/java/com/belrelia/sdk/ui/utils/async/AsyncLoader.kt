package com.belrelia.sdk.ui.utils.async

import com.belrelia.sdk.ui.base.AxsLoadable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *
 * A sophisticated asynchronous loading utility for handling coroutine-based data fetching operations.
 * This loader provides multiple overloads to handle different state management scenarios including:
 * - Simple loading state management with lambdas
 * - StateFlow-based loading indicators
 * - Complex state transformations during loading
 * - Result-based loading with automatic error handling
 *
 * The class is designed to run on a configurable coroutine dispatcher (defaulting to Dispatchers.IO)
 * and provides comprehensive state management for various use cases.
 *
 */
class AsyncLoader(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Loads a value on the loader thread (asynchronously), then return the result on the UI thread.
     * @param scope the coroutine scope
     * @param data the value to be fetched asynchronously
     * @param onLoadingStarted the block to be executed
     * when the loading starts (on the UI thread)
     * @param onLoadingFinished the block to be executed when the loading finishes
     * (on the UI thread), along with the loaded value
     * */
    fun <T> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        data: suspend () -> T,
        onLoadingStarted: () -> Unit = {},
        onLoadingFinished: suspend (T) -> Unit = {},
    ): Job {
        // This runs synchronously on the caller's thread before the coroutine is launched, so it
        // happens even if the scope is already cancelled and the block never runs.
        onLoadingStarted()

        return scope.launch(dispatcher) {
            val result = data()
            // Switching to Dispatchers.Main requires a main dispatcher to be available, such as on
            // Android, or this call fails.
            withContext(Dispatchers.Main) {
                onLoadingFinished(result)
            }
        }
    }

    /**
     * Loads a value on the loader thread (asynchronously), then return the result on the UI thread.
     * @param flow A [MutableStateFlow] of Boolean, which will automatically toggle from
     * True to False, and vice-versa. This can be used as a control variable to your screen,
     * which then you may display loaders when True, hide loaders when False, etc.
     * @param scope the coroutine scope
     * @param data the value to be fetched asynchronously
     * @param onLoadingFinished the block to be executed when the loading finishes
     * (on the UI thread), along with the loaded value
     */
    fun <T> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        data: suspend () -> T,
        flow: MutableStateFlow<Boolean>,
        onLoadingFinished: suspend (T) -> Unit = {},
    ): Job {
        flow.value = true

        return scope.launch(dispatcher) {
            val result = data()
            withContext(Dispatchers.Main) {
                // The flag is cleared here when data returns normally; if data throws or the job
                // is cancelled, the completion handler clears it.
                flow.value = false
                onLoadingFinished(result)
            }
        }.apply { invokeOnCompletion { if (it != null) flow.value = false } }
    }

    /**
     * Loads a value on the loader thread (asynchronously), then return the result on the UI thread.
     * @param flow A [MutableStateFlow] of Boolean, which will automatically toggle from
     * True to False, and vice-versa. This can be used as a control variable to your screen,
     * which then you may display loaders when True, hide loaders when False, etc.
     * @param data the value to be fetched asynchronously
     */
    suspend fun <T> load(
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        flow: MutableStateFlow<Boolean>,
        data: suspend () -> T,
    ): T {
        // The caller suspends until data finishes, so the flag is true for exactly the length of
        // the fetch on the calling context.
        flow.value = true
        val result = try {
            withContext(dispatcher) {
                data()
            }
        } finally {
            // The flag is cleared also when data throws or the caller is cancelled.
            flow.value = false
        }

        return result
    }

    /**
     * Loads a value on the loader thread (asynchronously), then return the result on the UI thread.
     * @param flow A [MutableStateFlow] of any type [D].
     * Can be used as a more fine-grained control of a screen. Use the type of your `state` property.
     * @param scope the coroutine scope
     * @param data the value to be fetched asynchronously
     * @param onLoadingStarted The block to modify your `state`.
     * This will be called before the loading starts (on the UI thread)
     * @param onLoadingFinished the block to modify your `state`.
     * This will be called when the loading finishes (on the UI thread), along with the loaded value
     * */
    fun <T, D> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        data: suspend () -> T,
        flow: MutableStateFlow<D>,
        onLoadingStarted: () -> D,
        onLoadingFinished: suspend (T) -> D,
    ): Job {
        // The starting state is computed and set before launch, so observers see it even if the
        // scope never starts the job.
        flow.value = onLoadingStarted()

        return scope.launch(dispatcher) {
            val result = data()
            withContext(Dispatchers.Main) {
                // The finishing state replaces the whole flow value; if data throws, the starting
                // state is never replaced.
                flow.value = onLoadingFinished(result)
            }
        }
    }

    /**
     * Loads a value on the loader thread (asynchronously).
     * @param flow A [MutableStateFlow] of any type [AxsLoadable]<[D]>.
     * Can be used as a more fine-grained control of a screen. Use the type of your `state` property.
     * @param scope the coroutine scope
     * @param dispatcher the [CoroutineDispatcher] of your loading.
     * Defaults to [defaultDispatcher]
     * @param silentLoading Whether the [flow]’s Loading state should
     * be displayed or not.
     * If you use this lambda to display loaders, set this as false.
     * @param data the value to be fetched asynchronously
     * @param onLoadingFinished the block to modify your `state`.
     * This will be called when the loading finishes, along with the loaded value
     * */
    fun <D> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        silentLoading: Boolean = false,
        data: suspend () -> Result<D>,
        flow: MutableStateFlow<AxsLoadable<D>>,
        onLoadingFinished: suspend (Result<D>) -> Unit = {},
    ): Job {
        // Silent loading leaves the current value in place, so a previous Loaded or Failed stays
        // visible until the result arrives.
        if (!silentLoading) flow.value = AxsLoadable.Loading()

        return scope.launch(dispatcher) {
            val result = data()

            // Unlike the other overloads, this callback and the flow update run on the loading
            // dispatcher, not on Dispatchers.Main, and the callback sees the result before the
            // flow changes.
            onLoadingFinished(result)

            // A failed Result becomes Failed with its exception; otherwise getOrThrow cannot throw
            // here, because exceptionOrNull was null.
            flow.value = result.exceptionOrNull()?.let {
                AxsLoadable.Failed<D>(it)
            } ?: AxsLoadable.Loaded(result.getOrThrow())
        }
    }

    /**
     * Loads a result with [loadingState] on while [showLoading] says so; [onFinished] handles the
     * result on the UI thread and its answer is whether the loading state stays on.
     */
    fun <T> load(
        scope: CoroutineScope,
        block: suspend () -> Result<T>,
        loadingState: MutableStateFlow<Boolean>,
        showLoading: () -> Boolean,
        onFinished: suspend (Result<T>) -> Boolean,
    ): Job = load(scope, defaultDispatcher, block, onLoadingStarted = { loadingState.value = showLoading() }) {
        loadingState.value = onFinished(it)
    }

    /**
     * Loads a result into [receiveTo]: [loadingValue] while it runs, then what [onFinished] makes of
     * the result (on the UI thread).
     */
    @JvmName("loadInto")
    fun <T, D> load(
        scope: CoroutineScope,
        call: suspend () -> Result<T>,
        receiveTo: MutableStateFlow<D>,
        loadingValue: () -> D,
        onFinished: suspend (Result<T>) -> D,
    ): Job = load(scope, defaultDispatcher, call, receiveTo, loadingValue, onFinished)

    /** The action loads still running, by scope and by the action's code (its call site). */
    private val runningActions = mutableMapOf<Pair<CoroutineScope, Class<*>>, Job>()

    /**
     * Runs [action] on the loader thread, then [finally] on the UI thread, also when it failed. While
     * the same action still runs in [scope], another is started only when [forceReloading] (the
     * running one is cancelled); else the running one is returned. A failure of a silent reload
     * ([silentReloading]) is dropped, that of another goes on to the scope.
     */
    fun load(
        scope: CoroutineScope,
        forceReloading: Boolean = false,
        action: suspend () -> Any?,
        silentReloading: () -> Boolean = { false },
        `finally`: () -> Unit = {},
    ): Job {
        val key = scope to action.javaClass
        synchronized(runningActions) {
            runningActions[key]?.takeIf { it.isActive }?.let { running -> if (forceReloading) running.cancel() else return running }
        }
        val silent = silentReloading()
        val job = scope.launch(defaultDispatcher) {
            try {
                action()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException || !silent) throw e
            } finally {
                withContext(NonCancellable + Dispatchers.Main) { `finally`() }
            }
        }
        synchronized(runningActions) { runningActions[key] = job }
        job.invokeOnCompletion { synchronized(runningActions) { runningActions.remove(key, job) } }
        return job
    }
}
