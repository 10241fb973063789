package domain

import app.sync2.AdsProvider
import app.sync2.ContentStore
import v4.Priority

/** The app domain settings that come with the content, read by name from the store. */
class AppDomainSettingsProvider(private val store: ContentStore) : AdsProvider, Priority {
    override fun getDomainSetting(name: String): String? =
        store.read { rows -> rows.domainSettings.values.lastOrNull { it.name == name }?.value }
}
