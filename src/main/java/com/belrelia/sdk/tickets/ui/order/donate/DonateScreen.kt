/*
 * Shows the donation page in a web view under a toolbar, with a confirm button pinned below it.
 * The page script reports the chosen charity through a JavaScript bridge, which becomes a
 * SelectCharity event, and the button sends Donate; both go through sendEvent. Donation progress
 * comes back through state.donateState, which drives the button's loading spinner and the error
 * banner.
 */
package com.belrelia.sdk.tickets.ui.order.donate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.web.AxsWebPageContent
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState

@Composable
internal fun UI(
    state: DonateContract.State,
    onBack: () -> Unit = {},
    sendEvent : (DonateContract.Event) -> Unit = {}
) {
    val donateState by state.donateState.collectAsState()
    val banner = rememberBannerState()
    ToolbarScreenLayout(
        title = "",
        showBackButton = true,
        onBack = onBack,
        banner = banner,
    ) {
        // Keyed on donateState, so this reruns on every state change; only a Failed value shows
        // the banner, and each new Failed value shows it again.
        LaunchedEffect(donateState) {
            when(donateState) {
                is DonateContract.DonateState.Failed -> {
                    banner.show(AxsBannerData.Closeable(BannerColorType.Error, null))
                }
                else -> {}
            }
        }

        AxsWebPageContent(
            url = state.url,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            // Exposes the charity selection callback to the donations page script
            onJsInterface = remember(sendEvent) {{ webView ->
                webView.addJavascriptInterface(DonateScreenKt_JsInterface(sendEvent), "Android")
            }}
        )

        // The button stays disabled until a charity has been selected and shows loading only while
        // donateState is Loading.
        AxsBottomActionPanel(
            text = stringResource(R.string.axs_donate_btn_confirm_donation),
            enabled = state.selectedCharity != null,
            loading = donateState == DonateContract.DonateState.Loading,
            onClick = { sendEvent(DonateContract.Event.Donate) }
        )
    }
}
