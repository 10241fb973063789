/*
 * Runs one timer tick by choosing the owner's work from kind and handing that work to the main
 * thread.
 */
package timers

import app.map2.ZoomTouchListener
import java.util.TimerTask

/**
 * TimerTask shared by repeating timers; [kind] picks the owner and its tick (1: a ZoomTouchListener,
 * whose zoom step is posted to the map view, as the timer thread may not touch views).
 */
class UpdateTimerTask(private val kind: Int, private val owner: Any) : TimerTask() {
    override fun run() {
        // An unknown kind throws IllegalArgumentException, and an owner of the wrong type throws
        // ClassCastException, both on the timer thread.
        when (kind) {
            1 -> (owner as ZoomTouchListener).let { it.scaleView.post(it.updateTask.value) }
            else -> throw IllegalArgumentException("No timer task of kind $kind")
        }
    }
}
