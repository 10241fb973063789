/*
 * Both managers here report a fixed support status instead of asking the device. Both clear
 * nothing, because neither stores a session. The implementation keeps its encryption, prompt,
 * login prompt and cache collaborators as private fields.
 */
package com.belrelia.sdk.auth.managers.biometrics

import android.content.Context
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.biometrics.managers.encryption.BiometricEncryptionManager
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManager

/** Biometric sign-in switched off: unsupported, and no session is kept. */
class BiometricLoginDisabledManager : BiometricLoginManager {
    /**
     * Reporting Unsupported makes callers treat biometric sign-in as unavailable.
     */
    override val biometricLoginSupport = BiometricManager.BiometricSupportStatus.Unsupported

    /**
     * No session is ever stored, so there is nothing to clear.
     */
    override fun clearSavedLoginSession() {}
}

/** Asks the user to sign in with biometrics; the app's context gives its prompt texts. */
class BiometricLoginPromptManager(private val context: Context)

/**
 * Biometric sign-in, offered when the host app switches it on; the saved session would be an
 * encrypted sign-in kept in the cache, and none is saved yet.
 */
internal class BiometricLoginManagerImpl(
    private val biometricEncryptionManager: BiometricEncryptionManager,
    private val biometricManager: BiometricManager,
    private val biometricConfirmationManager: BiometricPromptManager,
    private val biometricLoginPromptManager: BiometricLoginPromptManager,
    private val cacheManager: CacheManager,
) : BiometricLoginManager {
    /**
     * This is a constant: every instance reports Supported, whatever the injected BiometricManager
     * would say.
     */
    override val biometricLoginSupport = BiometricManager.BiometricSupportStatus.Supported

    /**
     * Like the disabled manager, this clears nothing.
     */
    override fun clearSavedLoginSession() {}
}
