/*
 * A fun interface, so a plain lambda can serve as the strategy.
 */
package app.imagedecode

import app.request.RequestOptions

/** The blocking decode that a [LockedDecoder] runs while it holds a permit. */
fun interface DecodeStrategy {
    fun decode(source: ImageSource, options: RequestOptions): DecodeResult
}
