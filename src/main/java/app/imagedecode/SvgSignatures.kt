/*
 * Holds the byte patterns used to recognise SVG data, and gives a ByteString's content as a plain
 * byte array.
 */
package app.imagedecode

import okio.ByteString.Companion.encodeUtf8

/** How an SVG document starts ("<") and the tag it must hold. */
object SvgSignatures {
    val HEADER = "<".encodeUtf8()
    val TAG = "<svg".encodeUtf8()
}

/** A byte string's bytes (okio keeps its own array internal). */
val okio.ByteString.data: ByteArray get() = toByteArray()
