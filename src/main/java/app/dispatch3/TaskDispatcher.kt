/*
 * Each invoke builds a new Runnable. For kind 21, every run scales the listener's view by one
 * fixed step about its current centre.
 */
package app.dispatch3

import app.map2.ZoomTouchListener

/**
 * Builds the task that an owner runs again and again; [kind] picks it (21: one zoom step of a
 * ZoomTouchListener's map view, in for mode 0 and out otherwise, about the view's centre).
 */
class TaskDispatcher(private val kind: Int, private val owner: Any) : () -> Runnable {
    override fun invoke(): Runnable = when (kind) {
        21 -> {
            val listener = owner as ZoomTouchListener
            Runnable {
                // scaleView and mode are read on every run, so a mode change takes effect at the
                // next tick.
                val view = listener.scaleView
                val factor = if (listener.mode == 0) ZOOM_STEP else 1f / ZOOM_STEP
                // With scale 2.0, mode 0 gives 2.01 and any other mode about 1.990; a null centre
                // makes that run do nothing.
                view.center?.let { view.setScaleAndCenter(view.scale * factor, it) }
            }
        }
        else -> throw IllegalArgumentException("No task of kind $kind")
    }

    private companion object {
        /** Scale factor of one 5 ms tick: about 2.7 times a second while the arrow is held. */
        const val ZOOM_STEP = 1.005f
    }
}
