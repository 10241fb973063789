/*
 * Reads the system wall-clock time as milliseconds since the epoch.
 */
package util

object TimeUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
