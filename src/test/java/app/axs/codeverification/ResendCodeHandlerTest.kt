/*
 * Tests ResendCodeHandler against an in-process AxsSignIn SDK whose server records the codes it
 * sends, checking the state left in ResendCodeViewModel. The cases cover the resend limit, a blank
 * email, an unknown email and a stopped service.
 */
package app.axs.codeverification

import com.belrelia.sdk.auth.legacy.AxsSignIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResendCodeHandlerTest {
    private val sdk = AxsSignIn()
    private val viewModel = ResendCodeViewModel(sdk.axsRepository)

    @After
    fun stop() = sdk.stop()

    @Test
    fun aResentCodeArrivesUntilTheLimitIsReached() = runBlocking {
        // Each of three resends ends with loading off and no error; the fourth is refused.
        repeat(3) {
            ResendCodeHandler("fan@example.com", viewModel).handle()
            assertEquals(CodeVerificationState(false, null), viewModel.state.value)
        }
        val lastSent = sdk.server.lastCode("fan@example.com")
        assertNotNull(lastSent)
        ResendCodeHandler("fan@example.com", viewModel).handle()
        assertEquals(CodeVerificationState(false, CodeErrorType.LIMIT_REACHED), viewModel.state.value)
        // The code recorded before the refused fourth resend is still the latest, so the refused
        // resend sent no code.
        assertEquals(lastSent, sdk.server.lastCode("fan@example.com"))
    }

    @Test
    fun aMissingEmailShowsTheResendErrorAndKeepsLoading() = runBlocking {
        // Loading is switched on first, to show that a blank email leaves the loading flag
        // untouched.
        viewModel.stateFlow.value = CodeVerificationState(true, null)
        ResendCodeHandler(" ", viewModel).handle()
        assertEquals(CodeVerificationState(true, CodeErrorType.RESEND_ERROR), viewModel.state.value)
    }

    @Test
    fun anUnknownEmailOrNoServiceEndsLoadingWithTheResendError() = runBlocking {
        ResendCodeHandler("nobody@example.com", viewModel).handle()
        assertEquals(CodeVerificationState(false, CodeErrorType.RESEND_ERROR), viewModel.state.value)

        // Once stopped, the SDK has no service, so even the known email ends in the resend error.
        sdk.stop()
        ResendCodeHandler("fan@example.com", viewModel).handle()
        assertEquals(CodeVerificationState(false, CodeErrorType.RESEND_ERROR), viewModel.state.value)
    }
}
