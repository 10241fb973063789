/*
 * Declares only the nested support status, which is either Supported or Unsupported.
 */
package com.belrelia.sdk.biometrics.managers

/** The device's biometric sign-in support. */
class BiometricManager {
    enum class BiometricSupportStatus {
        Supported,
        Unsupported,
    }
}
