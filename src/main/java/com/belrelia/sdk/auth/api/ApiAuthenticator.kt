package com.belrelia.sdk.auth.api

import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.ui.MessageQueue

/**
 * Signs the clients' requests in for the user: the user's token comes from [userInteractor], which
 * refreshes it.
 */
class ApiAuthenticator(
    private val userInteractor: UserInteractor,
    private val cacheManager: CacheManager,
    private val messageQueue: MessageQueue,
) {
    /** The signed-in user's fresh token; null when no one is signed in or the refresh is refused. */
    suspend fun userToken(): AXSAccessToken? = userInteractor.getUpdatedToken().execute().getOrNull()?.token
}
