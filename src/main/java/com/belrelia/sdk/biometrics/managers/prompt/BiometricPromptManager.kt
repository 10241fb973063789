/*
 * Declares showing a biometric prompt, optionally bound to a cipher, and returning a pending
 * authentication result that callers such as the encryption manager build on.
 */
package com.belrelia.sdk.biometrics.managers.prompt

import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.biometrics.models.BiometricPromptConfig
import com.belrelia.sdk.managers.AXSPendingResult
import javax.crypto.Cipher
import androidx.biometric.BiometricPrompt.AuthenticationResult

internal interface BiometricPromptManager {

    fun showBiometricPrompt(
        activity: FragmentActivity,
        config: BiometricPromptConfig,
        cipher: Cipher?
    ): AXSPendingResult<AuthenticationResult>

}
