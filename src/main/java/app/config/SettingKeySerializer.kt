/*
 * Encodes and decodes PulseRegistrationTopicModel as a two-element kotlinx.serialization
 * structure, with status as a string and topicsList as a list of strings. Decoding loops over
 * decodeElementIndex until the decoder reports the end and records each element seen in a bitmask.
 * It then checks that both elements arrived before building the model. Encoding writes the two
 * elements in index order. The list serializer comes from the model's companion serializers array,
 * so index 1 of that array has to stay non-null for both directions.
 */
package app.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SettingKeySerializer : GeneratedSerializer<PulseRegistrationTopicModel> {

    /**
     * The serial name and the element order define the format: element 0 is status and element 1
     * is hidden_topic_ids, and both are marked non-optional.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.synotec.core.cms.constants.PulseRegistrationBannerSetting.PulseSubscriptions.PulseRegistrationTopicModel",
        this,
        2
    ).apply {
        addElement("status", false)
        addElement("hidden_topic_ids", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), PulseRegistrationTopicModel.serializers[1]!!)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PulseRegistrationTopicModel {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        val serializers = PulseRegistrationTopicModel.serializers
        var status: String? = null
        var topicsList: List<String>? = null
        var readAllElements = false
        // Bit 1 marks status as seen and bit 2 marks the topic list; for example, reading only
        // status leaves 1, which fails the check below.
        var index = 0
        loop@ while (!readAllElements) {
            val i = dec.decodeElementIndex(desc)
            when (i) {
                -1 -> readAllElements = true
                0 -> {
                    status = dec.decodeStringElement(desc, 0)
                    index = index or 1
                }
                1 -> {
                    topicsList = dec.decodeSerializableElement(
                        desc,
                        1,
                        serializers[1] as KSerializer<List<String>>,
                        topicsList
                    )
                    index = index or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(desc)
        // Both elements are required
        if ((index and 3) != 3) {
            throwMissingFieldException(index, 3, desc)
        }
        return PulseRegistrationTopicModel(status!!, topicsList!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PulseRegistrationTopicModel) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.status)
        output.encodeSerializableElement(
            desc,
            1,
            PulseRegistrationTopicModel.serializers[1] as KSerializer<List<String>>,
            value.topicsList
        )
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
