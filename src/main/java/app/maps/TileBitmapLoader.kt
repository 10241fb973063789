package app.maps

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.memory.MemoryCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayOutputStream

/**
 * Loads a single map tile through [MapSourceConfig.tileProvider].
 *
 * The flow is:
 * 1. Resolve the tile URL.
 * 2. Drop any cached copy of that URL from the disk and memory caches.
 * 3. Build the request from [MapSourceConfig.config] and execute it.
 * 4. Encode the resulting bitmap as PNG.
 *
 * Returns null if any step fails.
 */
internal class TileBitmapLoader(
    private val source: MapSourceConfig,
    private val x: Int,
    private val y: Int,
    private val zoom: Int,
) {
    /**
     * Any exception in these steps, including a failed cast, becomes a null result via getOrNull.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): ByteArray? = runCatching {
        val tileSourceUrl = TileUrlFunction(source, x, y, zoom, null)

        // runBlocking blocks the calling thread until the URL is resolved, even inside this
        // suspend function.
        val requestedTileUrl: String = runBlocking(block = tileSourceUrl as suspend CoroutineScope.() -> String)

        // Remove cached copies so the tile is always fetched again.
        val diskCache = source.tileProvider.diskCache
        // Both caches are nullable; a missing cache just skips its removal.
        diskCache?.remove(requestedTileUrl)

        val memoryCache = source.tileProvider.memoryCache
        memoryCache?.remove(MemoryCache.Key(requestedTileUrl))

        val tileUrl = source.config.data(requestedTileUrl).build()

        val value = source.tileProvider.execute(tileUrl)
        val drawable = value.drawable
        // Throws ClassCastException for non-bitmap drawables, which runCatching turns into null.
        val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality 100 argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val data = stream.toByteArray()

        data
    }.getOrNull()
}
