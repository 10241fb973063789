/*
 * Maps PinpointJsonBody to a single element, named CtaText in the encoded form, holding the
 * nullable ctaText property. Decoding reads elements until the decoder signals the end and tracks
 * in a bitmask whether CtaText was seen. If it was not seen, decoding throws a missing-field
 * error. Encoding writes the value, including null.
 */
package app.notification

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PinpointJsonBodySerializer : GeneratedSerializer<PinpointJsonBody> {

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.synotec.source.core.push.AmpMessageMapper.Companion.PinpointJsonBody",
        this,
        1
    ).apply {
        // The key is capitalised as CtaText, so JSON that uses ctaText does not match this
        // element.
        addElement("CtaText", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): PinpointJsonBody {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        var ctaText: String? = null
        var readAllElements = false
        var index = 0
        loop@ while (!readAllElements) {
            val i = dec.decodeElementIndex(desc)
            when (i) {
                -1 -> readAllElements = true
                0 -> {
                    // A null in the payload is accepted as a value and still counts as present.
                    ctaText = dec.decodeNullableSerializableElement(desc, 0, String.serializer(), ctaText)
                    index = index or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(desc)
        // The element is required even though its value may be null
        if ((index and 1) != 1) {
            throwMissingFieldException(index, 1, desc)
        }
        // An explicit {"CtaText": null} gives PinpointJsonBody(null), whereas leaving the key out
        // throws above.
        return PinpointJsonBody(ctaText)
    }

    override fun serialize(encoder: Encoder, value: PinpointJsonBody) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.ctaText)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
