/*
 * Holds list-related key strings, each lowercased once when the object initializes.
 */
package app.config

object ListKeys {
    val collapsedList: String = "collapsedList".lowercase()
    val richContent: String = "richContent".lowercase()
    val subRoot: String = "subRoot".lowercase()

}
