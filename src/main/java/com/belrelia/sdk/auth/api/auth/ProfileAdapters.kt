/*
 * Gson adapters for the profile requests. They read the preferences answer, the Flash account list
 * and single opt-ins, and they write the profile update and the opt-ins list. Each works on a
 * JsonElement and hands nested values to the context, so any other adapters registered with Gson
 * apply to them.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** The communication opt-ins to save. */
data class SaveCommunicationsPayload(val communications: List<AXSUserProfile.CommunicationInfo>)

/** The preferences answer: the profile under "profile". */
class UserPreferenceResponseDeserializer : JsonDeserializer<UserPreferenceResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserPreferenceResponse =
        UserPreferenceResponse(context.deserialize(json.asJsonObject.get("profile"), AXSUserProfile::class.java))
}

/** Only the fields that change are sent; an absent location is left out. */
class UserProfileInfoSerializer : JsonSerializer<AXSProfileUpdateInfo> {
    /**
     * With no location the body is an empty object; a present location is written by the context
     * under "location".
     */
    override fun serialize(src: AXSProfileUpdateInfo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply { src.location?.let { add("location", context.serialize(it)) } }
}

/** The linked Flash accounts: a list of profiles. */
class FlashUsersResponseDeserializer : JsonDeserializer<FlashSeatsPreferencesResponse> {
    /**
     * Expects a top-level array, and the context reads each element as a FlashUserProfileInfo,
     * keeping the answer's order.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FlashSeatsPreferencesResponse =
        FlashSeatsPreferencesResponse(json.asJsonArray.map { context.deserialize(it, FlashUserProfileInfo::class.java) })
}

/** One opt-in; a missing "optedIn" reads as not opted in. */
class CommunicationDeserializer : JsonDeserializer<AXSUserProfile.CommunicationInfo> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSUserProfile.CommunicationInfo {
        val item = json.asJsonObject
        // A missing or JSON-null "optedIn" reads as false, but a missing "id" throws.
        return AXSUserProfile.CommunicationInfo(item.get("id").asString, item.get("optedIn")?.takeIf { !it.isJsonNull }?.asBoolean ?: false)
    }
}

/**
 * Writes {"communications": [{"id", "optedIn"}, ...]} by hand, one object per opt-in in list
 * order.
 */
class CommunicationsSerializer : JsonSerializer<SaveCommunicationsPayload> {
    override fun serialize(src: SaveCommunicationsPayload, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            add("communications", JsonArray().apply {
                src.communications.forEach { add(JsonObject().apply { addProperty("id", it.id); addProperty("optedIn", it.optedIn) }) }
            })
        }
}
