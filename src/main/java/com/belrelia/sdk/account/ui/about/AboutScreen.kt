/*
 * Renders the about view model's two values in a padded column.
 */
package com.belrelia.sdk.account.ui.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The about page: the app's name and version (when its package gives one). */
internal object AboutScreen : AxsScreen<AboutViewModel> {

    @Composable
    override fun Show(model: AboutViewModel) {
        Column(Modifier.padding(16.dp)) {
            Text(model.appName)
            // An empty version, which AboutViewModel gives when the package has none, hides the
            // whole line.
            if (model.version.isNotEmpty()) Text("Version ${model.version}")
        }
    }
}
