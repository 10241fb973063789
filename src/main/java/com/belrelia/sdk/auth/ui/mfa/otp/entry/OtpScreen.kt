/*
 * A waiting text shows until the view model's codeSent turns true. The screen then hands off to
 * the verification code screen, whose view model Koin supplies with the same isFlagged value.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.entry

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeScreen
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.ui.navigation.AxsScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** A protected change's code step: once the code is sent, the code screen on the same OTP manager. */
internal object OtpScreen : AxsScreen<OtpViewModel> {

    @Composable
    override fun Show(model: OtpViewModel) {
        // This is collected as Compose state, so a change recomposes the screen and swaps the
        // waiting text for the code screen.
        val sent by model.codeSent.collectAsState()
        if (sent) {
            // koinViewModel resolves the code view model for this composition, and parametersOf
            // passes isFlagged as its one parameter.
            VerificationCodeScreen.Show(koinViewModel<VerificationCodeViewModel> { parametersOf(model.isFlagged) })
        } else {
            Text("Sending a code", Modifier.padding(16.dp))
        }
    }
}
