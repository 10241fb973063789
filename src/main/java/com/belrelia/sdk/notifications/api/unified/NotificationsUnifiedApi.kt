/*
 * Every request goes through one helper that attaches the current access token and the shared
 * error type. Inbox paths hang off the notifications base URL, while the push registration goes to
 * the identity base URL. Calls return unsent requests, and each one reads the token when it is
 * built.
 */
package com.belrelia.sdk.notifications.api.unified

import android.content.Context
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.notifications.api.legacy.NotificationsCountResponse
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.time.TimeProvider

/**
 * The client of the AXS notifications service for the signed-in user: the inbox (each inbox call
 * answers with the inbox as it then is), its unread count, and the device's push token, which the
 * identity service keeps for the user.
 */
class NotificationsUnifiedApi internal constructor(
    private val context: Context,
    private val apiDelegate: ApiDelegate,
    private val authStateManager: AuthStateManager,
    private val timeProvider: TimeProvider,
    private val baseUrl: String,
    private val identityBaseUrl: String,
    private val jsonParser: JsonParser,
) {
    class Inbox(val notifications: List<AXSInboxNotification>)

    /**
     * Body of the device registration, serialized by the JSON parser; platform is always android,
     * and appId is the host app's package name.
     */
    private class PushRegistration(val token: String, val platform: String, val appId: String, val registeredAt: Long)

    fun getNotifications() = inboxRequest("notifications", Method.GET)

    /**
     * A PUT with no JSON, so the request layer sends an empty body.
     */
    fun markAsRead(id: String) = inboxRequest("notifications/$id/read", Method.PUT)

    /**
     * A DELETE with no body.
     */
    fun delete(id: String) = inboxRequest("notifications/$id", Method.DELETE)

    fun getUnreadCount(): AXSRequest<NotificationsCountResponse, AXSApiError> =
        request(url(baseUrl, "notifications/count"), Method.GET, null) { jsonParser.parseJson(it, NotificationsCountResponse::class) }

    /**
     * The reply body is ignored, and registeredAt is the current time in milliseconds from the
     * time provider.
     */
    fun registerPushToken(token: String): AXSRequest<Unit, AXSApiError> = request(
        url(identityBaseUrl, "users/me/devices"), Method.POST,
        PushRegistration(token, "android", context.packageName, timeProvider.getCurrentTimeInMillis()),
    ) { }

    private fun inboxRequest(path: String, method: Method): AXSRequest<Inbox, AXSApiError> =
        request(url(baseUrl, path), method, null) { jsonParser.parseJson(it, Inbox::class) }

    private fun <T> request(url: String, method: Method, body: Any?, read: (String) -> T?) =
        apiDelegate.jsonRequest(url, method, body, jsonParser, authStateManager.accessToken?.token, ::AXSApiError, read)

    /**
     * Drops trailing slashes from the host and joins with exactly one, so api/ and
     * notifications/count give api/notifications/count.
     */
    private fun url(host: String, path: String) = host.trimEnd('/') + "/" + path
}
