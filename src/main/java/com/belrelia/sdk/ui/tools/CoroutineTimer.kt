/*
 * Runs a loop in the caller's scope that calls onTick each time a tickTime boundary is crossed and
 * onPeriod each time a periodTime boundary is crossed. Both boundaries are measured from the start
 * timestamp. The setters return the timer, so calls can be chained. Stop cancels the loop.
 * Stop(true) and restart also rewind the timestamp and counters, while plain stop keeps them.
 */
package com.belrelia.sdk.ui.tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineTimer(
    private val scope: CoroutineScope, private val tickTime: Long, private val periodTime: Long = tickTime
) {
    private var start = System.currentTimeMillis()
    private var task: Job? = null
    private var ticks = 0L
    private var periods = 0L
    private var onPeriod: ((CoroutineTimer) -> Unit)? = null
    private var onTick: (() -> Unit)? = null

    /**
     * Elapsed time within the current period: with a periodTime of 60000 and 61500 ms elapsed,
     * this gives 1500. A periodTime of zero throws ArithmeticException.
     */
    val time: Long
        get() = (System.currentTimeMillis() - start) % periodTime

    fun onPeriod(action: (timer: CoroutineTimer) -> Unit): CoroutineTimer {
        onPeriod = action
        return this
    }

    fun onTick(action: () -> Unit): CoroutineTimer {
        onTick = action
        return this
    }

    fun restart() {
        stop(true)
        start()
    }

    fun start(): CoroutineTimer {
        task = scope.launch {
            while (true) {
                // At 2500 ms elapsed with a tickTime of 1000, this gives 2. At the first pass it
                // is 0, equal to the stored count, so nothing fires at start.
                val _ticks = (System.currentTimeMillis() - start)/tickTime
                if (ticks != _ticks) {
                    ticks = _ticks
                    onTick?.invoke()
                }
                val _periods = (System.currentTimeMillis() - start)/periodTime
                if (periods != _periods) {
                    periods = _periods
                    onPeriod?.invoke(this@CoroutineTimer)
                }
                // Sleep until the next tick boundary
                delay((start + (ticks+1)*tickTime - System.currentTimeMillis()).coerceAtLeast(0L))
            }
        }
        return this
    }

    fun stop(reset: Boolean = false) {
        task?.cancel()
        task = null
        if (reset) {
            start = System.currentTimeMillis()
            ticks = 0L
            periods = 0L
        }
    }
}
