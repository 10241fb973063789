/*
 * Holds two values for unrelated callers; formatCurrentTime needs first to be a DateFormat, or it
 * throws ClassCastException.
 */
package ui

import java.text.DateFormat
import java.util.Date

/**
 * Two held values. As the push mapper's config the first is the date format of message dates; as
 * the content sync's reset, the database's queries and its driver.
 */
class DualHolder<P>(val first: P, val second: Any? = null) {
    /** The push mapper's name of [first]. */
    val primary: P get() = first

    fun formatCurrentTime(): String = (first as DateFormat).format(Date())
}
