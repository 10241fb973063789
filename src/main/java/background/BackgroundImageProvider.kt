/*
 * Loads a background image with Coil and sets it on a view, taking the path from the item's extra
 * properties or from the domain settings.
 */
package background

import android.view.View
import app.config.BgImagePathSetting
import app.sync2.AdsProvider
import coil.imageLoader
import coil.request.ImageRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Draws a screen's background image: the item's own "BGImagePath", else the app's. A nested screen
 * lies inside its parent, which already shows one.
 */
class BackgroundImageProvider(private val settings: AdsProvider) {
    fun applyBackground(item: Item, navigationType: NavigationType, view: View) {
        if (navigationType == NavigationType.Nested) return
        val key = BgImagePathSetting.INSTANCE
        // The item's property wins and the domain setting comes next; with neither, the view keeps
        // its current background.
        val path = item.extraProperties[key.name] ?: settings.getDomainSetting(key, null) ?: return
        val request = ImageRequest.Builder(view.context)
            .data(path)
            .target { view.background = it }
            .build()
        // The request is enqueued, so the background changes later, and only when the request
        // succeeds.
        view.context.imageLoader.enqueue(request)
    }

    companion object {
        fun load(provider: BackgroundImageProvider, item: Item, navigationType: NavigationType, view: View) =
            provider.applyBackground(item, navigationType, view)
    }
}
