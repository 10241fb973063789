package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager

/**
 * The signed-in user's communication opt-ins. Marketing notifications are not supported (the
 * SDK's module binds the not-supported marketing notifications manager), so no sign-in opts in.
 */
class ProfileManager : BaseManager() {

    fun getCommunicationsOptInState(loginType: AXSLoginType): CommunicationOptInState = CommunicationOptInState.NotSupported

    fun autoOptInForNotifications(): AXSPendingResult<List<AXSUserProfile.CommunicationInfo>> =
        AXSPendingResult.failure(UnsupportedOperationException("Marketing notifications are not supported"))
}
