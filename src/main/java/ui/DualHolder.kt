package ui

import java.text.DateFormat
import java.util.Date

/** A held value; as the push mapper's config it is the date format of message dates. */
class DualHolder<P>(val primary: P) {
    fun formatCurrentTime(): String = (primary as DateFormat).format(Date())
}
