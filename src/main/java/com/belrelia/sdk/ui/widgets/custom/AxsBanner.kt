/*
 * Shows an error banner under a screen's top bar. A screen creates the state with
 * rememberBannerState and calls show with an AxsBannerData. AxsBanner then draws a row until hide
 * clears the state. Because the data is Compose state, showing or clearing it redraws the banner.
 */
package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.base.ui.R

enum class BannerColorType {
    Error,
}

/**
 * Each variant gives a colour type and an optional message; AxsBanner adds its close button only
 * for Closeable.
 */
sealed class AxsBannerData {
    abstract val colorType: BannerColorType
    abstract val message: String?

    /** A banner the user can close; without a message it shows the generic text of its type. */
    data class Closeable(override val colorType: BannerColorType, override val message: String?) : AxsBannerData()
}

/** The banner a screen shows under its top bar, if any. */
class AxsBannerState {
    /**
     * The private setter leaves show and hide as the only writers, and mutableStateOf makes each
     * write recompose readers.
     */
    var data: AxsBannerData? by mutableStateOf(null)
        private set

    fun show(data: AxsBannerData) {
        this.data = data
    }

    fun hide() {
        data = null
    }
}

/**
 * remember keeps one state instance across recompositions of the calling composable.
 */
@Composable
fun rememberBannerState(): AxsBannerState = remember { AxsBannerState() }

@Composable
fun AxsBanner(state: AxsBannerState) {
    val data = state.data ?: return
    // The when covers every BannerColorType, so a new colour type needs a branch here.
    val background = when (data.colorType) {
        BannerColorType.Error -> MaterialTheme.colors.error
    }
    Row(
        Modifier.fillMaxWidth().background(background).padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            data.message ?: stringResource(R.string.axs_banner_error_generic),
            Modifier.weight(1f),
            color = MaterialTheme.colors.onError,
        )
        if (data is AxsBannerData.Closeable) {
            // hide sets data to null, and on the next recomposition the early return removes the
            // banner.
            IconButton(onClick = state::hide) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colors.onError)
            }
        }
    }
}
