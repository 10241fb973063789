package com.belrelia.sdk.biometrics.models

/** Plain text to encrypt with the key stored under [keyName], once the prompt is passed. */
data class EncryptionData(
    val keyName: String,
    val data: String,
    val config: BiometricPromptConfig,
)
