/*
 * Action carrying an optional email, printed as ResendCode by toString.
 */
package app.axs.codeverification

data class ResendCodeAction(
    val email: String?
) : CodeVerificationAction() {

    override fun toString(): String = "ResendCode(email=$email)"
}
