/*
 * Bridges load requests to a WebView. loadUrl queues a URL command on a shared flow, and load, for
 * as long as it collects, applies each command to the given WebView. The flow keeps no replay, so
 * a command sent while no load is collecting is not delivered.
 */
package web.view

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds back/forward availability and passes load commands to the WebView while load runs.
 */
class WebNavigator {
    val canGoBack = mutableStateOf(false)
    val canGoForward = mutableStateOf(false)

    /**
     * One buffer slot lets tryEmit succeed while the collector is busy; a second pending command
     * makes tryEmit return false.
     */
    private val commands = MutableSharedFlow<LoadCommand>(extraBufferCapacity = 1)

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) {
        commands.tryEmit(Url(url, additionalHttpHeaders))
    }

    suspend fun load(webView: WebView) {
        commands.collect(object : FlowCollector<LoadCommand> {
            override suspend fun emit(value: LoadCommand) {
                if (value is Url) webView.loadUrl(value.url, value.additionalHttpHeaders)
            }
        })
    }
}
