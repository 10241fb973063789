/*
 * Holds one compile-time constant, which is inlined into the code that reads it.
 */
package app.ids

/** The base that the app's fixed notification ids are counted from. */
object NotificationIds {
    const val baseId: Int = 0
}
