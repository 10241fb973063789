/*
 * A Gson deserializer that reads the count body into a NotificationsCountResponse.
 */
package com.belrelia.sdk.notifications.api

import com.belrelia.sdk.notifications.api.legacy.NotificationsCountResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** The unread count ({"unread": n}); none given is none unread. */
class NotificationsCountDeserializer : JsonDeserializer<NotificationsCountResponse> {
    /**
     * A missing unread field counts as zero, and a body that is not a JSON object throws from
     * asJsonObject.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        NotificationsCountResponse(json.asJsonObject.get("unread")?.asInt ?: 0)
}
