/*
 * Chooses which OTP state manager serves a flow. Non-login flows get the protected-action manager,
 * and login flows get it too when the WebLogin flag is enabled; otherwise they get the legacy
 * manager.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp

import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerProvider
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager

/**
 * OTP manager provider that selects legacy or web login manager based on feature flag.
 */
internal class OtpManagerFlaggedProvider(
    private val featureFlagManager: FeatureFlagManager,
    private val legacyManager: OtpAuthStateManager,
    private val webLoginManager: ProtectedActionStateManager,
) : OtpManagerProvider {
    override fun invoke(isForLogin: Boolean): OtpBaseStateManager<out Any> = when {
        // This case is checked first, so the feature flag is read only for login flows.
        !isForLogin -> webLoginManager
        featureFlagManager.isFeatureEnabled(FeatureFlag.WebLogin::class) -> webLoginManager
        else -> legacyManager
    }
}
