/*
 * Turns pinch gestures into zoom on a ScheduleGridView. Each scale event moves the scale halfway
 * toward the gesture's factor, then shifts the offsets so the point under the fingers stays in
 * place and redraws. A layout pass is requested only when the gesture ends.
 */
package schedule.grid.support

import android.view.ScaleGestureDetector
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import kotlin.math.abs

class GridScaleListener(private val gridView: ScheduleGridView) : ScaleGestureDetector.OnScaleGestureListener {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // adjust zoom and recompute
        val old = gridView.currentScale
        // Damps the gesture by half. With old 2.0 and factor 1.2, the new scale is 2.0 + (2.4 −
        // 2.0) × 0.5 = 2.2.
        ScheduleGridView.updateScale(gridView, old + (detector.scaleFactor * old - old) * 0.5f)
        val oldZoom = gridView.currentScale
        val diff = abs(gridView.targetScale - oldZoom)
        // Offsets and redraw change only while the scale is more than 0.01 from targetScale.
        if (diff > 0.01f) {
            // Clamping keeps the anchor inside the view even when the fingers are past its edges.
            val focusX = detector.focusX.coerceIn(0.0f, gridView.width.toFloat())
            val focusY = detector.focusY.coerceIn(0.0f, gridView.height.toFloat())
            val relativeX = gridView.offsetX.toFloat() - focusX
            val relativeY = gridView.offsetY.toFloat() - focusY
            val targetScale = gridView.targetScale
            // The offset is scaled about the focus point. With focusX 100, offsetX 0, oldZoom 1
            // and targetScale 2, relativeX is −100 and the new offsetX is 100 − 100 × 0.5 = 50.
            gridView.offsetX = (focusX + relativeX * oldZoom / targetScale).toInt()
            gridView.offsetY = (focusY + relativeY * oldZoom / targetScale).toInt()
            ScheduleGridView.notifyZoomChanged(gridView, oldZoom)
            gridView.invalidate()
        }
        // Returning true marks the event handled, so the next scaleFactor is measured from this
        // event.
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        gridView.requestLayout()
    }
}
