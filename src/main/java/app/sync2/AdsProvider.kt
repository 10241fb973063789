/*
 * Looks up server-sent domain settings by name; the key overload looks up the key's name and uses
 * the fallback only when that lookup gives null.
 */
package app.sync2

import app.config.StringPairConfigBase

/** The app domain settings (ADS) that the server sends with the content, read by name. */
interface AdsProvider {
    fun getDomainSetting(name: String): String?
    /** The value stored under key's name, else fallback. */
    fun getDomainSetting(key: StringPairConfigBase, fallback: String?): String? =
        getDomainSetting(key.name) ?: fallback
}
