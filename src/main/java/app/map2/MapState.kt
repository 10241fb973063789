package app.map2

import android.graphics.PointF

/** The image map's view: the point it is centred on (in image pixels) and its scale limits. */
data class MapState(
    val centerPoint: PointF?,
    val minScale: Float,
    val maxScale: Float,
)
