/*
 * A Gson deserializer that maps one JSON message object to an inbox notification, and hands the
 * nested time to whatever deserializer the context has for AXSTime.
 */
package com.belrelia.sdk.notifications.api

import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.shared.models.AXSTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** A message of the notifications services: id, title, when it was posted ("createdAt", a {"date"} time) and whether it was read. */
class NotificationDeserializer : JsonDeserializer<AXSInboxNotification> {
    /**
     * Only id has no fallback; a missing time, read flag or title becomes a default AXSTime, false
     * or empty text.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSInboxNotification {
        val message = json.asJsonObject
        return AXSInboxNotification(
            id = message.get("id").asString,
            createdAt = message.get("createdAt")?.let { context.deserialize<AXSTime>(it, AXSTime::class.java) } ?: AXSTime(),
            read = message.get("read")?.asBoolean ?: false,
            title = message.get("title")?.asString.orEmpty(),
        )
    }
}
