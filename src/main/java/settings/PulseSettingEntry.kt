/*
 * Models one entry of the subscriptions setting and turns it to and from JSON with a hand-written
 * serializer. The serializer works on JSON elements, so it runs only under a JSON decoder or
 * encoder.
 */
package settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** One entry of the Pulse subscriptions setting: a registration state's name and the topics it switches on. */
data class PulseSettingEntry(val name: String, val values: List<String>) {
    companion object {
        fun serializer(): KSerializer<PulseSettingEntry> = Serializer
    }

    /** {"name": ..., "values": [...]}; written by hand, as the build has no serialization plugin. */
    private object Serializer : KSerializer<PulseSettingEntry> {
        /**
         * Borrows JsonObject's descriptor, since the entry is read and written as one whole JSON
         * object.
         */
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder): PulseSettingEntry {
            // The cast throws ClassCastException under any non-JSON format, and jsonObject throws
            // when the element is not an object.
            val entry = (decoder as JsonDecoder).decodeJsonElement().jsonObject
            // A missing name throws; a non-string primitive still gives its text, so a name of 5
            // becomes "5".
            val name = entry["name"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("name missing: $entry")
            // Missing values give an empty list, so {"name":"a"} yields ("a", []); a nested array
            // or object inside values throws.
            return PulseSettingEntry(name, entry["values"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty())
        }

        /**
         * Writes both keys every time, so an empty list comes out as "values": [].
         */
        override fun serialize(encoder: Encoder, value: PulseSettingEntry) =
            (encoder as JsonEncoder).encodeJsonElement(
                JsonObject(mapOf("name" to JsonPrimitive(value.name), "values" to JsonArray(value.values.map(::JsonPrimitive)))),
            )
    }
}
