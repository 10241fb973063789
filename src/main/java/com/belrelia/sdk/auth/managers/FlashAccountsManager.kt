package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.cache.CacheManager

/** The Flash accounts linked to the signed-in user's members (read through [AuthApi.getFlashAccounts]; nothing asks yet). */
class FlashAccountsManager(
    private val api: AuthApi,
    private val cacheManager: CacheManager,
) : com.belrelia.sdk.managers.BaseManager()
