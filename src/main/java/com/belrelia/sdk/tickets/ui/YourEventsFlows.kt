/*
 * Small extensions that expose the timer's running state and a connection check as properties.
 */
package com.belrelia.sdk.tickets.ui

import com.belrelia.sdk.network.state.ConnectionState
import com.belrelia.sdk.ui.tools.Timer
import kotlinx.coroutines.flow.Flow

// The your-events view model reads these as properties.

internal val Timer.isRunning: Flow<Boolean> get() = isRunning()

/**
 * Only Available counts as connected.
 */
internal val ConnectionState.isConnected: Boolean get() = this == ConnectionState.Available
