/*
 * Provides a lazy-list item that shows one heading text, taken from a string resource, in the
 * theme's h2 style.
 */
package com.belrelia.sdk.events.ui.venue

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.events.R

/**
 * Because it is a LazyItemScope extension value rather than a function, it can be passed straight
 * to a lazy list's item call. The 16dp start and 24dp bottom padding set its spacing, and the test
 * tag lets UI tests find it.
 */
internal val VenueAllEventsItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.venue_details_section_all_events),
        modifier = Modifier
            .padding(start = 16.dp, bottom = 24.dp)
            .testTag("VenueAllEventsText"),
        style = MaterialTheme.typography.h2
    )
}
