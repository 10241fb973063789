/*
 * Sign-in code reads the support status and can drop a saved session.
 * BiometricLoginDisabledManager and BiometricLoginManagerImpl implement it.
 */
package com.belrelia.sdk.auth.managers.biometrics

import com.belrelia.sdk.biometrics.managers.BiometricManager

/** Signing in with biometrics: whether the device supports it, and the saved login session. */
interface BiometricLoginManager {
    val biometricLoginSupport: BiometricManager.BiometricSupportStatus

    fun clearSavedLoginSession()
}
