/*
 * The initialization vector in the EncryptedData from encryptData must be kept, because
 * createCipherForDecryption needs it, with the same key name, to read the ciphertext back.
 */
package com.belrelia.sdk.biometrics.managers.crypthography

import com.belrelia.sdk.biometrics.models.EncryptedData
import javax.crypto.Cipher

/** Makes ciphers on keys kept under a name, and encrypts or decrypts with an unlocked cipher. */
internal interface CryptographyManager {
    fun createCipherForEncryption(keyName: String): Cipher

    fun createCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher

    fun encryptData(plaintext: String, cipher: Cipher): EncryptedData

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String
}
