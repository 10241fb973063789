package com.belrelia.sdk.time

/** The SDK's clock, passed in so that time-based rules can be driven from outside. */
open class TimeProvider {
    open fun getCurrentTimeInMillis(): Long = System.currentTimeMillis()
}
