package parsing

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** The app's JSON decoding of setting values. */
class JsonParser(format: Json) {
    val json = Decoder(format)

    class Decoder(private val format: Json) {
        fun <T> decode(string: String, deserializer: DeserializationStrategy<T>): T = format.decodeFromString(deserializer, string)
    }
}
