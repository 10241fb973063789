/*
 * A lookup contract: a name and a flag go in, an untyped value or null comes out.
 */
package app.network2

/** Loads a setting by its name; what the flag asks, nothing in the tree tells, so nothing implements it yet. */
interface SettingsLoader {
    fun load(name: String, flag: Boolean): Any?
}
