/*
 * Closes a Closeable but lets runtime exceptions and errors propagate.
 */
package app.util

import java.io.Closeable

object Closeables {
    /**
     * Closes, ignoring any exception other than a RuntimeException.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            // This clause comes first so the general Exception clause below cannot swallow a
            // runtime exception.
            throw e
        } catch (_: Exception) {
        }
    }
}
