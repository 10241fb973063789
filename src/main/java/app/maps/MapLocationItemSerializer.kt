/*
 * Hand-written kotlinx.serialization serializer for MapLocationItem with eleven elements. The
 * descriptor lists them in constructor order, and only isFeatured is optional. deserialize
 * collects each element into a local variable and sets one bit per element, then checks the ten
 * required bits before building the item. The two tag lists go through the list serializers from
 * MapLocationItem's companion, by index 4 and 5. serialize writes every required element and
 * writes isFeatured only when needed.
 */
package app.maps

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MapLocationItemSerializer : GeneratedSerializer<MapLocationItem> {
    /**
     * The element indexes here must match the when branches in deserialize and the encode calls in
     * serialize. Marking isFeatured as optional (true) is what allows it to be absent from the
     * input.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.maps.interactive.MapLocationItem", this, 11).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("lat", false)
            addElement("lng", false)
            addElement("publicTags", false)
            addElement("privateTags", false)
            addElement("categoryId", false)
            addElement("categoryName", false)
            addElement("categoryIconUrl", false)
            addElement("content", false)
            addElement("isFeatured", true)
        }

    /**
     * The tag list serializers come from the companion array, so changing either entry there
     * changes both the descriptor and the encoding.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(), // id
        String.serializer(), // name
        Double.serializer(), // lat
        Double.serializer(), // lng
        MapLocationItem.childSerializers[4]!!, // publicTags
        MapLocationItem.childSerializers[5]!!, // privateTags
        Int.serializer(), // categoryId
        String.serializer(), // categoryName
        String.serializer(), // categoryIconUrl
        String.serializer(), // content
        Boolean.serializer(), // isFeatured
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MapLocationItem {
        // Element n sets bit 1 shl n, from 0x1 for id up to 0x400 for isFeatured.
        var seen = 0
        var id = 0
        var name: String? = null
        var lat = 0.0
        var lng = 0.0
        var publicTags: List<String>? = null
        var privateTags: List<String>? = null
        var categoryId = 0
        var categoryName: String? = null
        var categoryIconUrl: String? = null
        var content: String? = null
        // If isFeatured is absent from the input, it keeps this false default.
        var isFeatured = false

        decoder.decodeStructure(descriptor) {
            var reading = true
            while (reading) {
                // DECODE_DONE ends the loop. An index outside 0 to 10 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = decodeIntElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        name = decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        lat = decodeDoubleElement(descriptor, 2)
                        seen = seen or 0x4
                    }
                    3 -> {
                        lng = decodeDoubleElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        publicTags = decodeSerializableElement(
                            descriptor, 4,
                            MapLocationItem.childSerializers[4] as KSerializer<List<String>>, publicTags
                        )
                        seen = seen or 0x10
                    }
                    5 -> {
                        privateTags = decodeSerializableElement(
                            descriptor, 5,
                            MapLocationItem.childSerializers[5] as KSerializer<List<String>>, privateTags
                        )
                        seen = seen or 0x20
                    }
                    6 -> {
                        categoryId = decodeIntElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        categoryName = decodeStringElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        categoryIconUrl = decodeStringElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        content = decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    10 -> {
                        isFeatured = decodeBooleanElement(descriptor, 10)
                        seen = seen or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // All fields except isFeatured are required
        if (1023 != (seen and 0x3ff)) {
            // 0x3ff covers bits 0 to 9, which are the required elements. For example, input
            // without content leaves seen and 0x3ff at 511, so this throws. Bit 0x400 for
            // isFeatured is masked out.
            throwMissingFieldException(seen, 1023, descriptor)
        }
        // The !! operators hold because each of these fields had its bit checked above.
        return MapLocationItem(
            id = id,
            name = name!!,
            lat = lat,
            lng = lng,
            publicTags = publicTags!!,
            privateTags = privateTags!!,
            categoryId = categoryId,
            categoryName = categoryName!!,
            categoryIconUrl = categoryIconUrl!!,
            content = content!!,
            isFeatured = isFeatured,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MapLocationItem): Unit = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.id)
        encodeStringElement(descriptor, 1, value.name)
        encodeDoubleElement(descriptor, 2, value.lat)
        encodeDoubleElement(descriptor, 3, value.lng)
        encodeSerializableElement(
            descriptor, 4, MapLocationItem.childSerializers[4] as KSerializer<List<String>>, value.publicTags
        )
        encodeSerializableElement(
            descriptor, 5, MapLocationItem.childSerializers[5] as KSerializer<List<String>>, value.privateTags
        )
        encodeIntElement(descriptor, 6, value.categoryId)
        encodeStringElement(descriptor, 7, value.categoryName)
        encodeStringElement(descriptor, 8, value.categoryIconUrl)
        encodeStringElement(descriptor, 9, value.content)
        // A false isFeatured is omitted unless the format is set to encode defaults. Decoding
        // restores the omitted value as false, so the round trip keeps the same value.
        if (shouldEncodeElementDefault(descriptor, 10) || value.isFeatured) encodeBooleanElement(descriptor, 10, value.isFeatured)
    }
}
