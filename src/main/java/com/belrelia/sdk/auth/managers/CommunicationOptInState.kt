/*
 * ProfileManager answers NotSupported for every login type, so it never returns Auto or Manual.
 */
package com.belrelia.sdk.auth.managers

/** How the user is opted in to communications after signing in: silently, by asking, or not at all. */
enum class CommunicationOptInState {
    Auto,
    Manual,
    NotSupported,
}
