/*
 * A clock that can be overridden; currentTime is built from getCurrentTimeInMillis, so overriding
 * that one method moves both.
 */
package com.belrelia.sdk.time

import com.belrelia.sdk.shared.models.AXSTime
import java.util.Date

/** The SDK's clock, passed in so that time-based rules can be driven from outside. */
open class TimeProvider {
    open fun getCurrentTimeInMillis(): Long = System.currentTimeMillis()

    val currentTime: AXSTime get() = AXSTime(Date(getCurrentTimeInMillis()))
}
