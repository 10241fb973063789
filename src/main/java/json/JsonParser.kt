package json

import kotlinx.serialization.json.Json

/** The app's shared JSON configuration. */
class JsonParser(val json: Json)
