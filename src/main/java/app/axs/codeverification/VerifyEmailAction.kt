package app.axs.codeverification

import factories.ViewModelFactoryProvider

/** Verifies the email address entered on the email verification screen. */
data class VerifyEmailAction(val email: String) : ViewModelFactoryProvider()
