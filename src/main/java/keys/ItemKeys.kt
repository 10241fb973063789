/*
 * A single constant key string, shared so every use spells it identically.
 */
package keys

/**
 * Names of the internal item keys.
 */
object ItemKeys {
    const val urlKey = "INTERNAL_ITEM_URL_KEY"
}
