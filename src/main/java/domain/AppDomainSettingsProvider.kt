/*
 * Reads a setting through SettingsQueries: the value of the highest-id row with that name, or null
 * when no row has it.
 */
package domain

import app.sync2.AdsProvider
import app.database.AppDatabase2
import v4.Priority

/** The app domain settings that come with the content, read by name from the content database. */
class AppDomainSettingsProvider(private val database: AppDatabase2) : AdsProvider, Priority {
    override fun getDomainSetting(name: String): String? =
        database.settingsQueries.selectAppDomainSettingValue(name).executeAsOneOrNull()
}
