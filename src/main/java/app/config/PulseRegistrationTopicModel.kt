/*
 * Serializable model of a status plus hidden topic ids, read from the JSON name hidden_topic_ids.
 * The companion's serializers array is indexed by element position: null for status and a
 * string-list serializer for the topics, which SettingKeySerializer reads at index 1.
 */
package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = SettingKeySerializer::class)
data class PulseRegistrationTopicModel(
    val status: String,
    @SerialName("hidden_topic_ids")
    val topicsList: List<String>,
) {
    companion object {
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(String.serializer()),
        )
    }
}
