/*
 * Broadcasts app notifications to active collectors only: nothing is replayed, and send suspends
 * once seven buffered items are waiting on a slow collector.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.base.AxsAppNotification

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AxsNotificationQueue {
    private val _queue = MutableSharedFlow<AxsAppNotification>(
        extraBufferCapacity = 7
    )
    val notifications = _queue.asSharedFlow()
    suspend fun send(message: AxsAppNotification) {
        _queue.emit(message)
    }
}
