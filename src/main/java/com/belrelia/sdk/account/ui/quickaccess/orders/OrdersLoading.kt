/*
 * Draws the skeleton shown while orders first load. LoadingOrders lists a fixed number of items
 * whose content is `lambda-3`. OrderPlaceholder draws one row's two grey bars. The preview just
 * shows the loading list.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The list always has this many rows, however many orders later load.
 */
private const val PLACEHOLDER_ROWS = 5

/** The orders list while the first orders load: placeholder rows, each with its divider. */
@Composable
internal fun LoadingOrders() {
    LazyColumn {
        items(PLACEHOLDER_ROWS, itemContent = ComposableSingletonsOrdersScreenKt.`lambda-3`)
    }
}

/** One order row's shape: two grey bars for the event and the order number. */
@Composable
internal fun OrderPlaceholder() {
    Column(Modifier.padding(16.dp)) {
        // At 70% and 40% of the width, the two bars read as a longer title line over a shorter
        // number line.
        Spacer(Modifier.fillMaxWidth(0.7f).height(16.dp).background(Color.LightGray, RoundedCornerShape(4.dp)))
        Spacer(Modifier.height(8.dp))
        // The shorter, lower bar stands for the order number and matches the number line's smaller
        // text.
        Spacer(Modifier.fillMaxWidth(0.4f).height(12.dp).background(Color.LightGray, RoundedCornerShape(4.dp)))
    }
}

/**
 * A preview entry that shows the loading list on its own, with no state or model.
 */
@Composable
internal fun PreviewInitialLoading() {
    LoadingOrders()
}
