/*
 * Describes a single map location. Its companion holds per-element child serializers that
 * MapLocationItemSerializer reads by index.
 */
package app.maps

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = MapLocationItemSerializer::class)
data class MapLocationItem(
    val id: Int,
    val name: String,
    val lat: Double,
    val lng: Double,
    val publicTags: List<String>,
    val privateTags: List<String>,
    val categoryId: Int,
    val categoryName: String,
    val categoryIconUrl: String,
    val content: String,
    val isFeatured: Boolean,
) {
    companion object {
        /**
         * The indexes follow the element order in MapLocationItemSerializer. Only publicTags (4)
         * and privateTags (5) hold a serializer, and the serializer reads those two entries with
         * !!, so both must stay non-null. Every other element is handled by a primitive encode or
         * decode call.
         */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null, // id
            null, // name
            null, // lat
            null, // lng
            ListSerializer(String.serializer()), // publicTags
            ListSerializer(String.serializer()), // privateTags
            null, // categoryId
            null, // categoryName
            null, // categoryIconUrl
            null, // content
            null, // isFeatured
        )
    }
}
