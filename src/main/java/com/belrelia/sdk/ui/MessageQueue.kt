/*
 * Offers two routes: send broadcasts to current collectors of messages, while enqueue holds a
 * message until something dequeues it by type.
 */
package com.belrelia.sdk.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MessageQueue {
    private val _queue = MutableSharedFlow<UIMessage>(
        extraBufferCapacity = 7
    )
    private val _delayedMessages = mutableSetOf<UIMessage>()
    /**
     * Removes and returns the earliest-stored message of that type, or null if there is none;
     * equal messages are stored only once.
     */
    fun <T: UIMessage> dequeue(clz: Class<T>) = _delayedMessages.filter {
        clz.isInstance(it)
    }.firstOrNull().also {
        if (it != null) {
            _delayedMessages.remove(it)
        }
    }?.let {
        clz.cast(it)
    }
    fun enqueue(message: UIMessage) {
        _delayedMessages.add(message)
    }
    suspend fun send(message: UIMessage) {
        _queue.emit(message)
    }
    val messages = _queue.asSharedFlow()
}
