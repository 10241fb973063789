/*
 * A Coil target that puts a successfully loaded image on the map view and restores the saved zoom
 * and centre when a bundle holds them.
 */
package ui

import android.os.Bundle
import coil3.Image
import coil3.target.Target
import coil3.toBitmap
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.synotec.maps.databinding.FragmentMapBinding

/**
 * Hands a loaded map image to the image map screen's zoomable view, with the view state that
 * [bundle] saved under "MAP_STATE_ARG" (scale and centre), if any. [id] is the kind the map
 * screen's load passes (14); it is the only one known.
 */
class MapImageTarget(
    val id: Int,
    val binding: FragmentMapBinding,
    val bundle: Bundle?,
) : Target {
    override fun onSuccess(result: Image) {
        // With no bundle or no saved state, null is passed as the state; a stored value of another
        // type throws ClassCastException.
        val state = bundle?.getSerializable("MAP_STATE_ARG") as ImageViewState?
        binding.mapView.setImage(ImageSource.bitmap(result.toBitmap()), state)
    }
}
