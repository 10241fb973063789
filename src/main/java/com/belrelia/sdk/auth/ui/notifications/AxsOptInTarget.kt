/*
 * NotificationsSetupViewModel is built with one of these two values as its target.
 */
package com.belrelia.sdk.auth.ui.notifications

/** Which flow the notifications setup screen is opened from. */
enum class AxsOptInTarget {
    SignIn,
    SignUp,
}
