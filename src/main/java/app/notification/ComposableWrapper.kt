/*
 * Serializes notification channels as bare id strings and maps an id back to one of two known
 * channel instances.
 */
package app.notification

import app.liveactivity.LiveActivityChannel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The serializer that [NotificationChannelCompanion] hands out: a channel is written as its id. */
object ComposableWrapper : KSerializer<NotificationChannelBase> {
    /**
     * The STRING primitive kind lets formats write a channel as a plain string, not an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("app.notification.NotificationChannel", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: NotificationChannelBase) = encoder.encodeString(value.channelId)

    override fun deserialize(decoder: Decoder): NotificationChannelBase {
        val id = decoder.decodeString()
        // Only the default channel and the live-activity channel are matched, compared by
        // channelId; any other id throws instead of yielding null.
        return listOf(DefaultNotificationChannel.INSTANCE, LiveActivityChannel).firstOrNull { it.channelId == id }
            ?: throw SerializationException("Unknown notification channel: $id")
    }
}
