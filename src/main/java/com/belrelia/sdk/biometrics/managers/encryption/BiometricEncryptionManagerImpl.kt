/*
 * Runs encryption and decryption behind a biometric prompt. The cryptography manager builds a
 * cipher for the named key, and the prompt manager shows the prompt with it. After authentication,
 * the cipher from the result processes the payload. Base64 helpers convert bytes to strings and
 * back.
 */
package com.belrelia.sdk.biometrics.managers.encryption

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.biometrics.managers.crypthography.CryptographyManager
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManager
import com.belrelia.sdk.biometrics.models.DecryptionData
import com.belrelia.sdk.biometrics.models.EncryptedData
import com.belrelia.sdk.biometrics.models.EncryptionData
import com.belrelia.sdk.managers.AXSPendingResult

internal class BiometricEncryptionManagerImpl(
    private val cryptographyManager: CryptographyManager,
    private val promptManager: BiometricPromptManager
) : BiometricEncryptionManager {

    override fun encryptData(
        activity: FragmentActivity,
        data: EncryptionData
    ): AXSPendingResult<EncryptedData> {
        return AXSPendingResult {
            // Arguments are evaluated before the call, so the cipher is created before the prompt
            // appears; if that creation throws, no prompt is shown.
            promptManager.showBiometricPrompt(
                activity,
                data.config,
                cryptographyManager.createCipherForEncryption(data.keyName)
            ).mapCatching {
                // Reads the cipher back from the authentication result, which exists only after a
                // successful authentication; the assertions rely on a cipher having been given to
                // the prompt.
                it.cryptoObject!!.cipher!!
            }.mapCatching { cipher ->
                cryptographyManager.encryptData(data.data, cipher)
            }.execute()
        }
    }

    override fun decryptData(
        activity: FragmentActivity,
        data: DecryptionData
    ): AXSPendingResult<String> {
        return AXSPendingResult {
            promptManager.showBiometricPrompt(
                activity,
                data.config,
                cryptographyManager.createCipherForDecryption(data.keyName, data.initializationVector)
            ).mapCatching {
                it.cryptoObject!!.cipher!!
            }.mapCatching { cipher ->
                cryptographyManager.decryptData(data.data, cipher)
            }.execute()
        }
    }

    override fun encode(data: ByteArray): String {
        // DEFAULT wraps output at 76 characters and adds a trailing newline; decoding with DEFAULT
        // accepts that form.
        return Base64.encodeToString(data, Base64.DEFAULT)
    }

    override fun decode(data: String): ByteArray {
        return Base64.decode(data, Base64.DEFAULT)
    }
}
