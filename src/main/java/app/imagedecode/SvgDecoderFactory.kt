/*
 * Creates an SVG decoder when the fetched image is declared as SVG or its bytes look like SVG. The
 * byte check first requires the header signature at offset zero. It then scans the first 1024
 * bytes for the tag, jumping between occurrences of the tag's first byte and comparing the whole
 * tag at each one.
 */
package app.imagedecode

import app.fetch.FetchedImage
import app.request.RequestOptions

class SvgDecoderFactory : DecoderFactory {

    override fun create(
        result: FetchedImage,
        options: RequestOptions,
    ): Decoder? {
        if (!isSvg(mimeType = result.mimeType, source = result.source)) return null
        return SvgDecoder(result.source, options)
    }

    private fun isSvg(mimeType: String?, source: ImageSource): Boolean {
        if (mimeType == "image/svg+xml") return true
        val bufferedSource = source.source()
        return when {
            bufferedSource.rangeEquals(0L, SvgSignatures.HEADER) -> {
                val tag = SvgSignatures.TAG
                val bytes = tag.data
                require(bytes.size > 0) { "bytes is empty" }
                val firstByte = bytes[0]
                // Only search the first 1024 bytes for the tag.
                val toIndex = 1024L - bytes.size
                var i = -1L
                var offset = 0L
                while (offset < toIndex) {
                    val result = bufferedSource.indexOf(firstByte, offset, toIndex)
                    if (result == -1L) break
                    if (bufferedSource.rangeEquals(result, tag)) {
                        i = result
                        break
                    } else {
                        offset = result + 1L
                    }
                }
                i != -1L
            }
            else -> false
        }
    }

    /**
     * All instances compare equal, which agrees with the constant hash code.
     */
    override fun equals(other: Any?): Boolean = other is SvgDecoderFactory

    override fun hashCode(): Int = true.hashCode()
}
