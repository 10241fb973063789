/*
 * Gson adapters that turn token answers into token models. The legacy one stamps the token with
 * the current time; the login service one fills in a missing refresh token from the cache.
 */
package com.belrelia.sdk.auth.api.token

import com.belrelia.sdk.api.readAccessToken
import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSJwtToken
import com.belrelia.sdk.time.TimeProvider
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** A legacy token answer, issued now. */
class TokenDeserializer(private val timeProvider: TimeProvider) : JsonDeserializer<AXSAccessToken> {
    /**
     * Returns whatever readAccessToken gives for the object at the current time, null included.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSAccessToken? =
        json.asJsonObject.readAccessToken(timeProvider.getCurrentTimeInMillis())
}

/** A login service token answer; a refresh answer without a new refresh token keeps the cached one. */
class JwtTokenDeserializer(private val cacheManager: CacheManager, private val timeProvider: TimeProvider) : JsonDeserializer<GetJwtTokenResult> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GetJwtTokenResult? {
        val item = json.asJsonObject
        // When access_token is absent or JSON null, there is no result at all, not a token without
        // a value.
        val token = item.get("access_token")?.takeUnless { it.isJsonNull }?.asString ?: return null
        // When the answer has no refresh_token, the cached JWT's refresh token is kept, or null
        // when nothing is cached.
        val refresh = item.get("refresh_token")?.takeUnless { it.isJsonNull }?.asString ?: cacheManager.jwt?.refreshToken
        return GetJwtTokenResult(AXSJwtToken(token, refresh))
    }
}
