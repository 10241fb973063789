/*
 * Builds one GET per message id under the base URL, attaching the current access token when there
 * is one and the device's first locale as a query parameter. The request is returned unsent, and
 * the token is read when the request is built, not when it is sent.
 */
package com.belrelia.sdk.notifications.api.legacy

import android.content.Context
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.time.TimeProvider

/** The client of the older notifications service: one of the signed-in user's messages by its id, as a push names it. */
class NotificationsLegacyApi internal constructor(
    private val context: Context,
    private val apiDelegate: ApiDelegate,
    private val authStateManager: AuthStateManager,
    timeProvider: TimeProvider,
    private val baseUrl: String,
    private val jsonParser: JsonParser,
) {
    /**
     * Trailing slashes on the base are dropped before the path is joined, so base and base/ give
     * the same URL; the id is put into the path as given, and toLanguageTag yields tags such as
     * en-US.
     */
    fun getNotification(id: String): AXSRequest<AXSInboxNotification, AXSApiError> =
        apiDelegate.jsonRequest(
            baseUrl.trimEnd('/') + "/notifications/$id", Method.GET, null, jsonParser,
            authStateManager.accessToken?.token, ::AXSApiError,
        ) { jsonParser.parseJson(it, AXSInboxNotification::class) }.apply {
            // The message in the device's language.
            query["locale"] = context.resources.configuration.locales[0].toLanguageTag()
        }
}
