/*
 * Declares the timer contract: tick and period intervals, flows of remaining time and period
 * completion, a running-state flow, tick callbacks, and start and stop.
 */
package com.belrelia.sdk.ui.tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * Sealed, so every implementation must sit in this module and package.
 */
sealed interface Timer {
    var tickInterval: Duration
    var periodInterval: Duration
    var autoRestart: Boolean
    var periodEnabled: Boolean
    val onTick: StateFlow<Duration>
    val onPeriod: SharedFlow<Unit>

    fun isRunning(): Flow<Boolean>

    fun onTick(callback: (d: Duration) -> Unit)
    fun start(scope: CoroutineScope)

    fun stop()
}
