/*
 * Holds an optional buffered input with its metadata. Close and source share one lock, so source
 * throws IllegalStateException once close has run.
 */
package app.imagedecode

import okio.BufferedSource as BufferedInput
import app.metadata.SourceMetadata
import app.util.Closeables

class BufferedImageSource(
    val bufferedSource: BufferedInput?,
    val metadata: SourceMetadata,
) : ImageSource() {

    var closed = false

    override fun metadata(): SourceMetadata = metadata

    @Synchronized
    override fun close() {
        closed = true
        bufferedSource?.let { Closeables.closeQuietly(it) }
    }

    @Synchronized
    override fun source(): BufferedInput {
        check(!closed) { "closed" }
        // Throws if the source was built with a null input.
        return bufferedSource!!
    }
}
