package app.imagedecode

/** Decodes one image source. */
interface Decoder {
    /**
     * The result is nullable, so callers must handle a decode that yields nothing.
     */
    suspend fun decode(): DecodeResult?
}
