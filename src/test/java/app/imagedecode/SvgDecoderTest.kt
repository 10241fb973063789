/*
 * Tests SvgDecoderFactory on in-memory sources. The factory accepts data by the SVG MIME type or
 * by an svg tag near the start and rejects everything else. Decoded SVGs become bitmaps at the
 * document's width and height, or at the viewBox size when those are missing.
 */
package app.imagedecode

import android.graphics.drawable.BitmapDrawable
import app.fetch.FetchedImage
import app.metadata.SourceMetadata
import app.request.RequestOptions
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SvgDecoderTest {
    private val options = object : RequestOptions() {}

    private fun image(text: String, mimeType: String? = null) =
        FetchedImage(BufferedImageSource(Buffer().writeUtf8(text), object : SourceMetadata() {}), mimeType)

    private val svg = """<?xml version="1.0"?><svg xmlns="http://www.w3.org/2000/svg" width="40" height="30"><rect width="40" height="30" fill="red"/></svg>"""

    @Test
    fun svgDataIsKnownByItsTypeOrItsSvgTagNearTheStart() {
        val factory = SvgDecoderFactory()
        assertNotNull(factory.create(image(svg), options))
        // The MIME type alone is enough, even for empty data.
        assertNotNull(factory.create(image("", "image/svg+xml"), options))
        assertNull(factory.create(image("<html><body></body></html>"), options))
        assertNull(factory.create(image("\u0089PNG"), options))
        // Here the svg tag comes after a comment of more than a thousand characters, beyond where
        // the factory looks, so the data is rejected.
        assertNull(factory.create(image("<!--" + " ".repeat(1100) + "--><svg/>"), options))
    }

    @Test
    fun anSvgIsDrawnAtItsDocumentSizeElseItsViewBox() {
        fun size(text: String): Pair<Int, Int> {
            val drawable = runBlocking { SvgDecoderFactory().create(image(text), options)!!.decode()!!.drawable } as BitmapDrawable
            return drawable.bitmap.width to drawable.bitmap.height
        }
        assertEquals(40 to 30, size(svg))
        // With no width or height, the viewBox 0 0 64 16 gives 64 by 16.
        assertEquals(64 to 16, size("""<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 64 16"/>"""))
    }
}
