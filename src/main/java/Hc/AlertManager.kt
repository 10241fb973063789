/*
 * A single process-wide flag, exposed to Java through static accessors.
 */
package Hc

/** Whether an in-app alert is on screen; the main screen clears it when it is created. */
object AlertManager {
    @JvmStatic
    var visible: Boolean = false
}
