/*
 * A sealed hierarchy, so a when over it covers Success and Failed without an else.
 */
package app.axs.codeverification

/** The outcome of asking for the verification code to be sent again. */
sealed class ResendResult {
    /** The request went through; isAllowed is false once the resend limit is reached. */
    data class Success(val isAllowed: Boolean) : ResendResult()

    object Failed : ResendResult()
}
