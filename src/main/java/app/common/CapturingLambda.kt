/*
 * A function object whose invoke picks its work by kind; any kind other than 9 throws.
 */
package app.common

import app.imagedecode.LockedDecoder

/**
 * A block over what it captured; [kind] picks the owner and the work (9: a LockedDecoder's
 * delegate decodes its source with its options).
 */
class CapturingLambda(private val kind: Int, private val owner: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The owner must be a LockedDecoder, or the cast throws.
        9 -> (owner as LockedDecoder).let { it.delegate.decode(it.source, it.options) }
        else -> throw IllegalArgumentException("No block of kind $kind")
    }
}
