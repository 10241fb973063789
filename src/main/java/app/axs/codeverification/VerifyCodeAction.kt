/*
 * Action pairing an optional email with a required code string.
 */
package app.axs.codeverification

data class VerifyCodeAction(
    val email: String?,
    val code: String
) : CodeVerificationAction() {

    override fun toString(): String = "VerifyCode(email=$email, code=$code)"
}
