/*
 * Subtracts two optional dates in milliseconds: 10:00 minus 9:30 gives 30 minutes, an earlier time
 * gives a negative duration, and a missing date on either side gives null. minus is the same as
 * timeSince.
 */
package com.belrelia.sdk.shared.models

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A point in time from the service; the no-argument form stands for a time not given.
 */
class AXSTime(val date: Date? = null) {

    /** How long after [other] this time is; null when either time is not given. */
    fun timeSince(other: AXSTime): Duration? {
        val since = other.date ?: return null
        return date?.let { (it.time - since.time).milliseconds }
    }

    operator fun minus(other: AXSTime): Duration? = timeSince(other)
}
