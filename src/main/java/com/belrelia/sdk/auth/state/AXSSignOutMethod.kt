/*
 * AuthManager.signOut stores this in AuthState.SignedOut for screens to read.
 */
package com.belrelia.sdk.auth.state

/** How a sign-out came about: the user chose it, or an API call found the session ended. */
enum class AXSSignOutMethod {
    Manual,
    API,
}
