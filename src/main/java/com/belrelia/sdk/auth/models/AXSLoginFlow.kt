/*
 * Native is the only value, so every login records this flow.
 */
package com.belrelia.sdk.auth.models

/** The sign-in flow a login went through. */
enum class AXSLoginFlow {
    Native,
}
