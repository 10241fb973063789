/*
 * Parses the SVG from the source, picks a bitmap size, and renders the document scaled to fill
 * that bitmap.
 */
package app.imagedecode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.content.res.Resources
import app.request.RequestOptions
import com.caverock.androidsvg.SVG

/**
 * Renders an SVG document into a bitmap of the document's size (its width and height, else its
 * view box; 512 px where neither is given).
 */
class SvgDecoder(
    private val source: ImageSource,
    private val options: RequestOptions,
) : Decoder {

    override suspend fun decode(): DecodeResult {
        // use closes the source even when parsing throws.
        val svg = source.use { SVG.getFromInputStream(it.source().inputStream()) }
        val box = svg.documentViewBox
        // Non-positive sizes count as unset. With no width but a view box of 0 0 200 100, the
        // bitmap is 200 by 100; with neither, it is 512 by 512.
        val width = svg.documentWidth.takeIf { it > 0f } ?: box?.width() ?: DEFAULT_SIZE
        val height = svg.documentHeight.takeIf { it > 0f } ?: box?.height() ?: DEFAULT_SIZE
        if (box == null) svg.setDocumentViewBox(0f, 0f, width, height)
        // Fractions are truncated, and at least 1 is kept because createBitmap rejects zero sizes;
        // 0.4 px becomes 1.
        val bitmap = Bitmap.createBitmap(width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The 100% sizes make the document fill the canvas, so the view box is scaled into the
        // bitmap.
        svg.setDocumentWidth("100%")
        svg.setDocumentHeight("100%")
        svg.renderToCanvas(Canvas(bitmap))
        return DecodeResult(BitmapDrawable(Resources.getSystem(), bitmap))
    }

    private companion object {
        const val DEFAULT_SIZE = 512f
    }
}
