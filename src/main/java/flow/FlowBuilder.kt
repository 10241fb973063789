/*
 * Exposes AdsProvider.getDomainSetting to Java callers as a static method that takes the config
 * key object and a fallback.
 */
package flow

import app.config.StringPairConfigBase
import app.sync2.AdsProvider

object FlowBuilder {
    /** The app domain setting stored under key's name, else fallback. */
    @JvmStatic
    fun getStringSetting(settings: AdsProvider, key: StringPairConfigBase, fallback: String?): String? =
        settings.getDomainSetting(key, fallback)
}
