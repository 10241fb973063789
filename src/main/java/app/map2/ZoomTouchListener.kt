/*
 * Drives periodic zoom updates for a subsampling image view while a finger is down. A press starts
 * a timer that runs an UpdateTimerTask every 5 ms, and a release or cancel stops it.
 */
package app.map2

import android.view.MotionEvent
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.dispatch3.TaskDispatcher
import timers.UpdateTimerTask
import java.util.Timer

class ZoomTouchListener(
    val imageView: SubsamplingScaleImageView,
    val mode: Int,
) : View.OnTouchListener {
    val scaleView = imageView
    val updateTask = lazy(TaskDispatcher(21, this))
    var zoomTimer: Timer? = null

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == 0) {
            val timer = Timer("Map Zoom Update Timer")
            this.zoomTimer = timer
            timer.scheduleAtFixedRate(UpdateTimerTask(1, this), 0L, 5L)
        } else if (motionEvent.action == 1 || motionEvent.action == 3) {
            val running = this.zoomTimer
            if (running != null) {
                running.cancel()
            }
        }
        // Returning true consumes each event, so the touched view's own onTouchEvent is not
        // called.
        return true
    }
}
