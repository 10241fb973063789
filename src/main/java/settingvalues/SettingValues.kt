/*
 * Passes a string setting key and its fallback on to the provider's domain-setting lookup.
 */
package settingvalues

import app.config.StringPairConfigBase
import app.sync2.AdsProvider

/** The app's domain settings read by key. */
object SettingValues {
    fun read(settings: AdsProvider, key: StringPairConfigBase, fallback: String?): String? =
        settings.getDomainSetting(key, fallback)
}
