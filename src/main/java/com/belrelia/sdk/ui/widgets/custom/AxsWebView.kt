/*
 * Renders HTML or web pages inside Compose through an Android WebView. AxsStaticWebView reads an
 * HTML template from the app assets, fills its placeholders with the body, the expandable flag,
 * the line limit and the colors, then loads the result. AxsExpandableWebView wraps it and
 * registers a JavaScript bridge named "Android" whose setExpandable callback writes a remembered
 * state. While that state is true, a tappable label is drawn over the bottom-end corner.
 * AxsWebView loads a URL instead, and in both loaders onLoaded runs before the load, so interfaces
 * it adds are visible to the page.
 */
package com.belrelia.sdk.ui.widgets.custom

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrelia.sdk.base.ui.R
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import kotlin.math.roundToInt

/**
 * Composable wrapper for Android [WebView] that can render HTML strings or open external URLs.
 */

@Composable
fun AxsExpandableWebView(
    data: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 4,
    textColor: Color = LocalContentColor.current,
    linkColor: Color = MaterialTheme.colors.primary,
    onClick: () -> Unit = {},
) {
    // Starts false, so the label stays hidden until the page calls setExpandable(true); remember
    // keeps the value across recompositions.
    val expanded = remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        AxsStaticWebView(
            data = data,
            expanded = true,
            maxLines = maxLines,
            textColor = textColor,
            onLoaded = { webView ->
                // The page reports through this bridge whether its content can be expanded
                webView.addJavascriptInterface(
                    object {
                        // Only methods with this annotation can be called from page JavaScript,
                        // and WebView invokes them on its own background thread, not the main
                        // thread.
                        @JavascriptInterface
                        fun setExpandable(isExpandable: Boolean) {
                            setExpandedState(expanded, isExpandable)
                        }
                    },
                    "Android",
                )
            },
        )

        if (expanded.value) {
            // The vertical gradient runs from fully transparent at the top to solid linkColor at
            // 10% of the label height, so the label fades in along its upper edge.
            Text(
                text = stringResource(R.string.axs_content_details_shared_see_more),
                modifier =
                    Modifier
                        .align(Alignment.BottomEnd)
                        .background(
                            brush = Brush.verticalGradient(
                                0.0f to linkColor.copy(alpha = 0.0f),
                                0.1f to linkColor,
                            ),
                        )
                        .padding(start = 20.dp, end = 6.dp, bottom = 2.dp)
                        .semantics { role = Role.Button }
                        .clickable(
                            onClick = onClick,
                        ),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.button,
            )
        }
    }
}

/**
 * Writing the snapshot state here makes Compose recompose the Box and show or hide the label.
 */
private fun setExpandedState(
    expanded: MutableState<Boolean>,
    value: Boolean,
) {
    expanded.value = value
}

@Composable
fun AxsStaticWebView(
    data: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    maxLines: Int = 4,
    textColor: Color = LocalContentColor.current,
    onLoaded: (WebView) -> Unit = {},
) {
    // The asset is read again on every recomposition of this function.
    val htmlTemplate =
        LocalContext.current.assets
            .open("web/webview.html")
            .bufferedReader()
            .readText()

    // String.replace swaps every occurrence of each placeholder, not just the first.
    val rendered = htmlTemplate
        .replace(oldValue = "{BODY}", newValue = data)
        .replace(oldValue = "{EXPANDABLE}", newValue = expanded.toString())
        .replace(oldValue = "{MAX_LINES}", newValue = maxLines.toString())
        .replace(oldValue = "{TEXT_COLOR}", newValue = textColor.toRGBString())
        .replace(oldValue = "{LINK_COLOR}", newValue = MaterialTheme.colors.onBackground.toRGBString())

    // Compose runs update after the view is created and again whenever a value it captures
    // changes, so each change reloads the page.
    AndroidView(
        factory = ::WebView,
        modifier = modifier,
        update = {
            it.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
            it.settings.javaScriptEnabled = true
            it.settings.loadsImagesAutomatically = true
            it.settings.blockNetworkImage = false
            it.settings.domStorageEnabled = true
            it.setBackgroundColor(android.graphics.Color.TRANSPARENT)

            onLoaded(it)
            it.loadDataWithBaseURL(
                "",
                rendered,
                "text/html",
                "UTF-8",
                "",
            )
        },
    )
}

/**
 * Channels are scaled from 0..1 to 0..255 and alpha is dropped; for example, red 0.5 gives 127.5,
 * which rounds to 128, so the string becomes rgb(128,...).
 */
private fun Color.toRGBString(): String = "rgb(${(red * 255).roundToInt()}," + "${(green * 255).roundToInt()}," + "${(blue * 255).roundToInt()})"

@Composable
fun AxsWebView(
    url: String,
    modifier: Modifier = Modifier,
    onLoaded: (WebView) -> Unit = {},
) {
    // Each run of update calls loadUrl again.
    AndroidView(
        factory = ::WebView,
        modifier = modifier,
        update = { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.loadsImagesAutomatically = true
            webView.settings.blockNetworkImage = false
            webView.settings.domStorageEnabled = true

            onLoaded(webView)
            webView.loadUrl(url)
        },
    )
}
