package app.map2

import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.config.InitialMapCenterKey
import app.map.config.MaxZoomKey
import app.map.config.MinZoomKey
import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.launch

class MapViewModel(private val itemsRepository: ItemsRepository) : ViewModel() {
    /**
     * The image map's centre and scale limits, from the map item's settings.
     */
    val mapState = MutableLiveData<MapState>()

    /** Reads the item again from the content (it may have changed since the screen opened). */
    fun refresh(item: Item) {
        viewModelScope.launch {
            mapState.value = stateOf(itemsRepository.getItem(item.id.toInt()) ?: item)
        }
    }

    companion object {
        /** The view's own defaults: no minimum below the whole image, up to twice the image size. */
        const val DEFAULT_MIN_SCALE = 1f
        const val DEFAULT_MAX_SCALE = 2f

        /**
         * "InitialMapCenter" is "x,y" in image pixels (no centre, the image's own, when not two
         * numbers); "MinZoom"/"MaxZoom" are scales, a maximum below the minimum is raised to it.
         */
        fun stateOf(item: Item): MapState {
            val center = item.getExtraProperty(InitialMapCenterKey.INSTANCE, null)
                ?.split(",")?.mapNotNull { it.trim().toFloatOrNull() }
                ?.takeIf { it.size == 2 }?.let { PointF(it[0], it[1]) }
            val min = item.getExtraProperty(MinZoomKey.INSTANCE, null)?.toFloatOrNull()?.takeIf { it > 0f } ?: DEFAULT_MIN_SCALE
            val max = item.getExtraProperty(MaxZoomKey.INSTANCE, null)?.toFloatOrNull() ?: DEFAULT_MAX_SCALE
            return MapState(center, min, maxOf(min, max))
        }
    }
}
