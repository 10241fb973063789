package com.synotec.source.tutorial.model.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** One page of the v1 tutorial JSON; content is an image URL or a YouTube id, as contentType says. */
@Serializable(with = TutorialV1JsonContentSerializer::class)
data class TutorialV1JsonContent(
    val title: String,
    val description: String,
    val content: String? = null,
    val contentType: String? = null,
) {
    companion object {
        fun serializer(): KSerializer<TutorialV1JsonContent> = TutorialV1JsonContentSerializer
    }
}

/** title and description are required, content and contentType may be missing or null. */
object TutorialV1JsonContentSerializer : KSerializer<TutorialV1JsonContent> {
    private val optional = String.serializer().nullable

    override val descriptor =
        buildClassSerialDescriptor("TutorialV1JsonContent") {
            element<String>("title")
            element<String>("description")
            element("content", optional.descriptor, isOptional = true)
            element("contentType", optional.descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): TutorialV1JsonContent =
        decoder.decodeStructure(descriptor) {
            var title: String? = null
            var description: String? = null
            var content: String? = null
            var contentType: String? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> title = decodeStringElement(descriptor, 0)
                    1 -> description = decodeStringElement(descriptor, 1)
                    2 -> content = decodeNullableSerializableElement(descriptor, 2, optional)
                    3 -> contentType = decodeNullableSerializableElement(descriptor, 3, optional)
                    else -> throw SerializationException("Unexpected index $index")
                }
            }
            TutorialV1JsonContent(
                title ?: throw SerializationException("Field 'title' is required"),
                description ?: throw SerializationException("Field 'description' is required"),
                content,
                contentType,
            )
        }

    override fun serialize(encoder: Encoder, value: TutorialV1JsonContent) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeStringElement(descriptor, 1, value.description)
            encodeNullableSerializableElement(descriptor, 2, optional, value.content)
            encodeNullableSerializableElement(descriptor, 3, optional, value.contentType)
        }
}
