package com.belrelia.sdk.biometrics.managers.encryption

import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.biometrics.models.DecryptionData
import com.belrelia.sdk.biometrics.models.EncryptedData
import com.belrelia.sdk.biometrics.models.EncryptionData
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * Runs biometric-gated encryption and decryption and converts between bytes and Base64 text, so
 * ciphertext and initialization vectors can be stored as strings.
 */
internal interface BiometricEncryptionManager {

    /**
     * Encrypts data using a cryptographic key associated with biometric authentication.
     * This method prompts the user to authenticate using their biometric credential.
     * Upon successful authentication, the provided data is encrypted with the cipher
     * created for the given key name.
     *
     * @param activity The activity from which the biometric prompt is initiated.
     * @param data     The data to be encrypted, together with the key name and the
     *                 prompt configuration.
     * @return A [AXSPendingResult] that eventually holds an [EncryptedData] instance
     *         or an exception if the operation fails, including cases where the
     *         biometric authentication is unsuccessful.
     */
    fun encryptData(activity: FragmentActivity, data: EncryptionData): AXSPendingResult<EncryptedData>

    /**
     * Decrypts data using a cryptographic key associated with biometric authentication.
     * This method requires the user to authenticate by biometrics, which, upon success,
     * uses the cipher created for the given key name and initialization vector to
     * decrypt the given data.
     *
     * @param activity The activity from which the biometric prompt is initiated.
     * @param data      The data to be decrypted, together with the key name, the
     *                  initialization vector and the prompt configuration.
     * @return A [AXSPendingResult] that eventually holds a string containing the decrypted text
     *         or an exception if the operation fails, such as when the biometric authentication fails
     *         or when there is an issue with the cryptographic operation.
     */

    fun decryptData(activity: FragmentActivity, data: DecryptionData): AXSPendingResult<String>

    /**
     * Encodes a byte array into a Base64 string.
     *
     * @param data The bytes to be encoded.
     * @return The Base64 representation of the provided bytes.
     */
    fun encode(data: ByteArray): String

    /**
     * Decodes a Base64 string into a byte array.
     *
     * @param data The Base64 string to be decoded.
     * @return The decoded bytes.
     */
    fun decode(data: String): ByteArray
}
