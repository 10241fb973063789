package com.belrelia.sdk.biometrics.models

/** Ciphertext and the initialization vector needed to decrypt it again. */
class EncryptedData(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray,
)
