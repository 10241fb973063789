/*
 * Turns the stored pulse registration flag and a JSON domain setting into per-topic registration
 * flags for the topic repository. The setting decodes to a list of entries. Values of the entry
 * named PulseRegistered take the stored flag, and values of PulseNotRegistered take its negation.
 * A missing, blank or undecodable setting ends the sync without updating anything.
 */
package app.pulse.sync

import androidx.glance.appwidget.protobuf.l0_2
import com.synotec.core.cms.exceptions.AegInvalidPropertyException
import datastore.PulseRegistrationDataStore
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import logging.Logger
import parsing.JsonParser
import app.sync2.AdsProvider
import settings.PulseSettingEntry
import app.config.PulseSubscriptionsSetting
import app.topic.TopicRepository

class PulseRegistrationSync(
    private val pulseRegistrationDataStore: PulseRegistrationDataStore,
    private val jsonParser: JsonParser,
    private val registrationRepository: TopicRepository,
    private val adsProvider: AdsProvider,
) {
    suspend fun syncRegistrationState() {
        // Only the first emitted value is read, and a null stored flag counts as not registered.
        val isReady = pulseRegistrationDataStore.isPulseRegistered.first() ?: false

        val readySettings =
            try {
                adsProvider.getDomainSetting(PulseSubscriptionsSetting.readySetting.name)
                    ?.takeUnless { it.isBlank() }
                    ?.let {
                        // Argument and cast failures are logged with the raw string and yield
                        // null, which the elvis operator below turns into an early return.
                        try {
                            jsonParser.json.decode(
                                it,
                                l0_2.D(ListSerializer(PulseSettingEntry.serializer())),
                            )
                        } catch (exception: IllegalArgumentException) {
                            Logger.logException(exception, "Invalid JSON string: $it")
                            null
                        } catch (exception: ClassCastException) {
                            Logger.logException(exception, "Invalid JSON string: $it")
                            null
                        }
                    }
            } catch (e: SerializationException) {
                // The message reads the setting a second time to show its raw value; after
                // reporting, the null result also ends the sync.
                Logger.reportException(
                    AegInvalidPropertyException(
                        "Domain Setting ${PulseSubscriptionsSetting.readySetting.name} JSON is invalid. " +
                            "JSON value: ${adsProvider.getDomainSetting(PulseSubscriptionsSetting.readySetting.name)}",
                    )
                )
                null
            } ?: return

        val registrationState =
            LinkedHashMap<String, Boolean>().apply {
                readySettings.firstOrNull { it.name == "PulseRegistered" }?.values?.forEach {
                    put(it, isReady)
                }
                readySettings.firstOrNull { it.name == "PulseNotRegistered" }?.values?.forEach {
                    put(it, !isReady)
                }
            }

        // This runs even with an empty map when neither named entry exists in a valid setting.
        registrationRepository.updateRegistrations(registrationState)
    }
}
