/*
 * Shows a web page inside a toolbar layout whose back button navigates up. Show collects the view
 * model's state, reads the current nav controller and injects the cookie consent provider, then
 * passes plain values and callbacks to UI. UI chooses a web client: AppRedirectClient when an app
 * redirect URL is set, otherwise AxsWebPageClient. Both clients report page starts and load errors
 * to a shared Boolean flow, which is passed to the page content as backFlow.
 */
package com.belrelia.sdk.ui.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belrelia.sdk.ui.managers.CookieConsentProvider
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController as LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

object WebPageScreen : AxsScreen<WebPageViewModel> {

    @Composable
    override fun Show(model: WebPageViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        val provider = koinInject<CookieConsentProvider>()
        UI(
            state = state,
            close = { controller.navigateUp(true) },
            cookieConsentDataProvider = { provider.consentDataScript }
        )
    }

    @Composable
    private fun UI(
        state: WebPageContract.State,
        close: () -> Unit = {},
        cookieConsentDataProvider: () -> String? = { null }
    ) {
        ToolbarScreenLayout(
            title = state.title ?: "",
            showBackButton = true,
            onBack = close
        ) {
            // Error state is only reported when the page handles errors itself
            val error = remember { MutableStateFlow(false) }
            // A MutableStateFlow keeps only its latest value and skips equal ones, so repeated
            // errors on one page count as one change.
            AxsWebPageContent(
                state.url,
                modifier = Modifier.fillMaxSize(),
                webViewClient = remember {
                    // remember has no keys, so the client is built on the first composition only,
                    // and later changes to appRedirectUrl or handleErrors do not replace it.
                    state.appRedirectUrl?.let { redirectUrl ->
                        AppRedirectClient(redirectUrl, close, cookieConsentDataProvider) { err ->
                            if (state.handleErrors) {
                                error.tryEmit(err)
                            }
                        }
                    } ?: AxsWebPageClient(cookieConsentDataProvider) { err ->
                        if (state.handleErrors) {
                            error.tryEmit(err)
                        }
                    }
                },
                backFlow = error
            )
        }
    }

    /**
     * AppRedirectClient extends this class and keeps its error reporting.
     */
    open class AxsWebPageClient(
        cookieConsentDataProvider: () -> String?,
        private val onErrorStateChanged: (Boolean) -> Unit
    ): AxsWebViewClient(cookieConsentDataProvider) {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start clears the flag, so an error from an earlier page does not carry
            // over after navigation.
            onErrorStateChanged(false)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            onErrorStateChanged(true)
        }
    }

    class AppRedirectClient(
        private val redirectUrl: String,
        private val close: () -> Unit,
        cookieConsentDataProvider: () -> String?,
        onErrorStateChanged: (Boolean) -> Unit
    ): AxsWebPageClient(cookieConsentDataProvider, onErrorStateChanged) {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Reaching the redirect URL closes the screen instead of loading it
            if (request?.url.toString().startsWith(redirectUrl, false)) {
                close()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
