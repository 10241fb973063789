package com.belrelia.sdk.biometrics.models

/** Ciphertext to decrypt with the key stored under [keyName] and the IV it was encrypted with. */
class DecryptionData(
    val keyName: String,
    val initializationVector: ByteArray,
    val data: ByteArray,
    val config: BiometricPromptConfig,
)
