package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSCall

/** Asks the sign-in service about Plus ID users. */
internal class PlusIDManager(private val api: AuthApi) {
    /** Whether the Plus ID user has an account. */
    fun checkPlusIdStatus(user: AXSPlusIdUser): AXSPendingResult<Boolean> =
        AXSPendingResult { AXSCall { api.getPlusIdStatus(user) }.toResult() }
}
