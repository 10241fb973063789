/*
 * Handles clicks for the code verification fragment's two buttons, chosen by mode. Mode 0 sends
 * the trimmed code input with the argument email as a VerifyCodeAction. Any other mode sends a
 * ResendCodeAction for that email. Both paths hide the keyboard before dispatching.
 */
package app.axs.codeverification

import android.view.View
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import extensions.KeyboardExtension

class CodeVerificationClickListener(
    private val mode: Int,
    private val fragment: AxsCodeVerificationFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            if (mode == 0) {
                KeyboardExtension.hideKeyboard(binding.root)
                codeVerificationViewModel.onAction(
                    VerifyCodeAction(
                        args.email,
                        binding.codeInput.text.toString().trim()
                    )
                )
            } else {
                KeyboardExtension.hideKeyboard(binding.root)
                codeVerificationViewModel.onAction(ResendCodeAction(args.email))
            }
        }
    }
}
