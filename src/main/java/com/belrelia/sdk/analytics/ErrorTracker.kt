/*
 * Declares logging of messages with key-value arguments and reporting of throwables with an
 * optional message.
 */
package com.belrelia.sdk.analytics

interface ErrorTracker {
    fun log(message: String, vararg args: Pair<String, Any>)
    fun trackError(error: Throwable, message: String?)
}
