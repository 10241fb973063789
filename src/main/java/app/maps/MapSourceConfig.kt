package app.maps

import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Configuration for one map tile source.
 *
 * This class wires:
 * - [tilesUrl]: remote tiles endpoint.
 * - [config]: image request template with memory and disk caching disabled.
 * - [tileProvider]: image loader used to fetch the tiles.
 */
internal class MapSourceConfig(context: Context, val tilesUrl: String) : TileSource {
    /**
     * One shared builder; data(...) in the loader mutates it, so each call overwrites the previous
     * tile URL.
     */
    val config: ImageRequest.Builder = ImageRequest.Builder(context).apply {
        memoryCachePolicy(CachePolicy.DISABLED)
        diskCachePolicy(CachePolicy.DISABLED)
    }

    /**
     * Coil.imageLoader returns the app-wide singleton loader, so its caches are shared with other
     * requests.
     */
    val tileProvider: ImageLoader = Coil.imageLoader(context)
}
