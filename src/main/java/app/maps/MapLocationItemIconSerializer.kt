/*
 * Hand-written kotlinx.serialization serializer for MapLocationItemIcon, with two required
 * elements, url and size. deserialize reads elements in whatever order the decoder yields them and
 * records each one in a bitmask. After the structure ends, it checks that both were seen.
 * serialize always writes both elements in index order.
 */
package app.maps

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

@OptIn(InternalSerializationApi::class)
object MapLocationItemIconSerializer : GeneratedSerializer<MapLocationItemIcon> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.maps.interactive.MapLocationItemIcon", this, 2).apply {
            addElement("url", false)
            addElement("size", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), // url
        Int.serializer(), // size
    )

    override fun deserialize(decoder: Decoder): MapLocationItemIcon {
        // Bit 0x1 marks url and bit 0x2 marks size. Together they give 3 when both are present.
        var seen = 0
        var url: String? = null
        var size = 0

        decoder.decodeStructure(descriptor) {
            var reading = true
            while (reading) {
                // DECODE_DONE ends the loop. Any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        url = decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        size = decodeIntElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // For example, input with only size sets seen to 2. Since 2 is not 3, the missing-field
        // exception is thrown and no icon is built.
        if (3 != (seen and 0x3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // url is non-null here because the mask check above passed.
        return MapLocationItemIcon(
            url = url!!,
            size = size,
        )
    }
    override fun serialize(encoder: Encoder, value: MapLocationItemIcon): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.url)
        encodeIntElement(descriptor, 1, value.size)
    }
}
