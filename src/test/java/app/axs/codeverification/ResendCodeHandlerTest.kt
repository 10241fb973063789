package app.axs.codeverification

import data.AxsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ResendCodeHandlerTest {
    @Test
    fun aMissingEmailShowsTheResendErrorAndKeepsLoading() = runBlocking {
        val viewModel = ResendCodeViewModel(AxsRepository())
        viewModel.stateFlow.value = CodeVerificationState(true, null)
        ResendCodeHandler(" ", viewModel).handle()
        assertEquals(CodeVerificationState(true, CodeErrorType.RESEND_ERROR), viewModel.state.value)
    }

    @Test
    fun aFailedServiceCallEndsLoadingWithTheResendError() = runBlocking {
        val viewModel = ResendCodeViewModel(AxsRepository())
        ResendCodeHandler("fan@example.com", viewModel).handle()
        assertEquals(CodeVerificationState(false, CodeErrorType.RESEND_ERROR), viewModel.state.value)
    }
}
