package app.axs.codeverification

/**
 * An action sent to the code verification view model: verify a code, resend it, or a resend outcome.
 */
abstract class CodeVerificationAction
