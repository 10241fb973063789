/*
 * create returns null rather than throwing for an image it does not handle, leaving the next step
 * to the caller.
 */
package app.imagedecode

import app.fetch.FetchedImage
import app.request.RequestOptions

/** Makes the decoder for a fetched image, or null when the image is not of its kind. */
interface DecoderFactory {
    fun create(result: FetchedImage, options: RequestOptions): Decoder?
}
