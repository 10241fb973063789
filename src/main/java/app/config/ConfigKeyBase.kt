/*
 * Abstract base for configuration keys that carry only an overridable name.
 */
package app.config

abstract class ConfigKeyBase(open val name: String)
