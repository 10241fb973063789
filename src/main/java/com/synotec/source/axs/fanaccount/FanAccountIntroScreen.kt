/*
 * Shows the AXS fan account intro title, coloured from the session's toolbar style, with the
 * session banner's title below it when one is set.
 */
package com.synotec.source.axs.fanaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import com.synotec.source.axs.R
import toolbar.SessionViewModel

/** The AXS fan account intro: its title in the session's title colour, and the session's banner when it has one. */
@Composable
fun FanAccountIntroScreen(sessionViewModel: SessionViewModel) {
    // Keyed on the view model, so the style load runs once per view model rather than on every
    // recomposition.
    LaunchedEffect(sessionViewModel) { sessionViewModel.loadToolbarStyle(null) }
    // Both LiveData sources start as null. The first frame therefore uses Color.Unspecified and
    // shows no banner until values arrive.
    val style by sessionViewModel.toolbarStyle.asFlow().collectAsState(null)
    val banner by sessionViewModel.banner.asFlow().collectAsState(null)
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // Color.Unspecified lets Text fall back to its themed colour.
        Text(stringResource(R.string.axs_fan_account_intro_title), color = style?.let { Color(it.titleTextColor) } ?: Color.Unspecified)
        banner?.let { Text(it.title) }
    }
}
