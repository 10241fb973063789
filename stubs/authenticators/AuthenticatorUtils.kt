// androidx.biometric's AuthenticatorUtils (package-private there) under a shrunk name: reads the
// allowed-authenticator bits.
package authenticators

import androidx.biometric.BiometricManager.Authenticators

object AuthenticatorUtils {
    fun isDeviceCredentialAllowed(authenticators: Int): Boolean =
        authenticators and Authenticators.DEVICE_CREDENTIAL != 0
}
