/*
 * Subclasses supply the byte stream and optional metadata; as a Closeable, the reader closes it
 * afterwards, as SvgDecoder does with use.
 */
package app.imagedecode

import app.metadata.SourceMetadata
import java.io.Closeable
import okio.BufferedSource

/**
 * Image data to decode, read through source() until closed.
 */
abstract class ImageSource : Closeable {
    abstract fun metadata(): SourceMetadata?

    abstract fun source(): BufferedSource
}
