/*
 * Groups the legacy sign-in flow's UI messages under one sealed type, so a when over Message must
 * cover every case.
 */
package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.ui.UIMessage

/** Messages that end or move on the legacy sign-in flow. */
object AuthResultContract {
    sealed class Message : UIMessage {
        object Cancelled : Message()
        object SaveCredentialsWithBiometrics : Message()
        /**
         * FinishAuth carries the service's answer once the steps are passed; SignedIn carries the
         * loaded profile and how the user signed in.
         */
        data class FinishAuth(val authResponse: AXSAuthResponse) : Message()
        data class OpenAuthStep(val requirement: AXSAuthRequirementData) : Message()
        data class SignedIn(val profile: AXSUserProfile, val loginType: AXSLoginType) : Message()
        data class OpenNotificationsSetup(val target: AxsOptInTarget) : Message()
    }
}
