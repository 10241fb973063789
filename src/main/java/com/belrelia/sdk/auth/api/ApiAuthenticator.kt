package com.belrelia.sdk.auth.api

import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.ui.MessageQueue

/**
 * Signs the clients' requests in for the user: the user's token comes from [userInteractor], which
 * refreshes it; a refused refresh ends the session.
 */
class ApiAuthenticator(
    private val userInteractor: UserInteractor,
    private val cacheManager: CacheManager,
    private val messageQueue: MessageQueue,
)
