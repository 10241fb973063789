/*
 * Draws the Plus ID sign-in step as a padded column holding the sign-in page's address as plain
 * text, read from the view model's state.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.plusid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen

/** Plus ID's sign-in page; its web view is not in the tree, so the page's address shows. */
internal object PlusIdSignInScreen : AxsScreen<PlusIdSignInViewModel> {
    @Composable
    override fun Show(model: PlusIdSignInViewModel) {
        Column(Modifier.padding(16.dp)) {
            // Shows the address exactly as stored in the state, with nothing loaded or opened.
            Text(model.state.signInUrl)
        }
    }
}
