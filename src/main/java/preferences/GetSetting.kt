package preferences

import app.settings.ConfigEntryBase
import app.sync2.AdsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import util.StringConversions

/**
 * The boolean domain setting under the key's name, else the key's default; a value that is not
 * "true" or "false" gives fallback.
 */
fun getSetting(settings: AdsProvider, key: ConfigEntryBase, fallback: Boolean?): Flow<Boolean?> = flow {
    val value = settings.getDomainSetting(key.name) ?: key.defaultValue
    emit(StringConversions.toBooleanOrNull(value) ?: fallback)
}
