/*
 * Shows whether Sign in with Apple can be used, based on the host app's configuration. The view
 * model decides once, when it is built, whether Apple is among the configured social sign-in
 * options. The screen then shows one of two fixed texts, and neither starts a sign-in.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.apple

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.ui.navigation.AxsScreen

/** Sign-in with Apple is offered only when the host app lists it among its social sign-in options. */
internal class AppleSignInViewModel(config: AXSSdk.Config?) : ViewModel() {
    /**
     * A null config or an empty option list gives false. Names match without regard to case, so
     * "apple" and "APPLE" both count.
     */
    val offered = config?.socialLoginOption.orEmpty().any { it.name.equals("Apple", ignoreCase = true) }
}

internal object AppleSignInScreen : AxsScreen<AppleSignInViewModel> {
    @Composable
    override fun Show(model: AppleSignInViewModel) {
        // The first text is shown when the option is offered, the second when it is not.
        Column(Modifier.padding(16.dp)) {
            // The provider's own sign-in page is not in the tree.
            Text(if (model.offered) "Sign in with Apple is not available" else "Sign in with Apple is not offered")
        }
    }
}
