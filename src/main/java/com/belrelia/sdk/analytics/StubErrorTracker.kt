/*
 * An ErrorTracker whose log and trackError calls do nothing.
 */
package com.belrelia.sdk.analytics

internal class StubErrorTracker : ErrorTracker {

    override fun log(message: String, vararg args: Pair<String, Any>) = Unit

    override fun trackError(error: Throwable, message: String?) = Unit
}
