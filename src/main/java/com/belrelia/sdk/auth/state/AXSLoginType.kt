/*
 * ProfileManager accepts a login type but answers NotSupported for every value.
 */
package com.belrelia.sdk.auth.state

/** How the user signed in: with email and password, by creating an account, or with biometrics. */
enum class AXSLoginType {
    Credentials,
    Register,
    BioAuth,
}
