/*
 * Abstract base for configuration entries with a name and an optional default string.
 */
package app.config

abstract class StringPairConfigBase(val name: String, val default: String? = null)
