package com.belrelia.sdk.biometrics.models

/** Texts of the biometric prompt; the title must not be empty. */
data class BiometricPromptConfig(
    val title: String,
    val subtitle: String? = null,
)
