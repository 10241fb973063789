/*
 * Parses configuration strings into booleans, accepting true or false in any letter case.
 */
package util

object StringConversions {
    /** "true" or "false" in any case; anything else, or null, is null. */
    fun toBooleanOrNull(value: String?): Boolean? = value?.lowercase()?.toBooleanStrictOrNull()
}
