/*
 * Joins a directory and a file name into one path using java.io.File.
 */
package la

import java.io.File

object ComposerUtils {
    fun resolvePath(directory: String, name: String): String = File(directory, name).path
}
