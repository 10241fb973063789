/*
 * Implements Timer as a repeating countdown. Each start launches one job in the given scope. The
 * job steps the remaining time down from periodInterval by tickInterval, publishing each value to
 * onTick and to the registered callbacks, then signals onPeriod. It then either starts again or
 * marks itself stopped. Only the latest job is kept, and starting again cancels it first.
 */
package com.belrelia.sdk.ui.tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class FlowTimer(
    override var tickInterval: Duration = 1.seconds,
    override var periodInterval: Duration = 1.minutes,
    override var autoRestart: Boolean = true
): Timer {
    private var existingJob: Job? = null

    /**
     * Starts at the full period, so collectors see that value even before the first start.
     */
    private val _tickFlow = MutableStateFlow(periodInterval)
    /**
     * No replay or buffer: emit waits for current subscribers, and with none the signal is
     * dropped.
     */
    private val _periodFlow = MutableSharedFlow<Unit>()
    private val onTickCallbacks = mutableListOf<(d: Duration) -> Unit>()

    override val onTick: StateFlow<Duration> = _tickFlow.asStateFlow()
    override val onPeriod: SharedFlow<Unit> = _periodFlow.asSharedFlow()
    override var periodEnabled: Boolean = true

    private val isRunning: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun isRunning(): MutableStateFlow<Boolean> = isRunning

    /**
     * Callbacks are only ever added, so each one fires on every later cycle.
     */
    override fun onTick(callback: (d: Duration) -> Unit) {
        onTickCallbacks.add(callback)
    }

    override fun start(scope: CoroutineScope) {
        existingJob?.cancel()
        existingJob = scope.launch {
            isRunning().value = true
            // Counts down from the period interval, one tick at a time
            var t = periodInterval
            if (t > 0.seconds) {
                _tickFlow.emit(t)
                // With a 3s period and 1s ticks, the flow and the callbacks get 3s, 2s and 1s.
                // Zero is never emitted, and the period signal comes after about 3s. With a 2.5s
                // period the values are 2.5s, 1.5s and 0.5s.
                do {
                    onTickCallbacks.forEach { it.invoke(t) }
                    t -= tickInterval
                    delay(tickInterval)
                    if (t > 0.seconds) {
                        _tickFlow.emit(t)
                    }
                } while (t > 0.seconds)
            }
            if (periodEnabled) {
                _periodFlow.emit(Unit)
            }
            if (autoRestart) {
                // This cancels the finishing job and launches a fresh countdown in the same scope,
                // so isRunning stays true.
                start(scope)
            } else {
                isRunning().value = false
            }
        }
    }

    override fun stop() {
        existingJob?.cancel()
        isRunning().value = false
    }
}
