package com.belrelia.sdk.notifications.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.notifications.models.AXSInboxNotification

/** The client of the AXS notifications service's inbox; each call answers with the inbox as it then is. */
class InboxApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    class Inbox(val notifications: List<AXSInboxNotification>)

    fun getNotifications(accessToken: AXSAccessToken?) = inboxRequest("notifications", Method.GET, accessToken)

    fun markAsRead(id: String, accessToken: AXSAccessToken?) = inboxRequest("notifications/$id/read", Method.PUT, accessToken)

    fun delete(id: String, accessToken: AXSAccessToken?) = inboxRequest("notifications/$id", Method.DELETE, accessToken)

    private fun inboxRequest(path: String, method: Method, accessToken: AXSAccessToken?): AXSRequest<Inbox, AXSApiError> =
        apiDelegate.jsonRequest(baseUrl.trimEnd('/') + "/" + path, method, null, jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, Inbox::class)
        }
}
