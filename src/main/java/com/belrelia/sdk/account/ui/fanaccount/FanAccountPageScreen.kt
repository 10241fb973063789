/*
 * Draws the fan account page. It collects the view model's state, puts the title in a toolbar
 * whose back button navigates up, and loads the url in a web view. The web client gets the cookie
 * consent script from the provider in Koin.
 */
package com.belrelia.sdk.account.ui.fanaccount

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
import com.belrelia.sdk.ui.web.AxsWebPageContent
import com.belrelia.sdk.ui.web.AxsWebViewClient
import org.koin.compose.koinInject

/** The fan account web page under a toolbar with a back button. */
internal object FanAccountPageScreen : AxsScreen<FanAccountPageViewModel> {

    @Composable
    override fun Show(model: FanAccountPageViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        val provider = koinInject<CookieConsentProvider>()
        ToolbarScreenLayout(
            title = state.title,
            showBackButton = true,
            onBack = { controller.navigateUp(true) }
        ) {
            AxsWebPageContent(
                state.url,
                modifier = Modifier.fillMaxSize(),
                webViewClient = remember { AxsWebViewClient { provider.consentDataScript } }
            )
        }
    }
}
