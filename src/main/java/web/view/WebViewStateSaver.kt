/*
 * Saves a WebViewState as a map and rebuilds it from that map. The map holds the title, the last
 * loaded URL and a Bundle of the WebView's own state.
 */
package web.view

import android.os.Bundle
import androidx.compose.runtime.saveable.mapSaver

internal val WebViewStateSaver = mapSaver<WebViewState>(
    save = { state ->
        mapOf(
            "pagetitle" to state.progressState.value,
            "lastloaded" to state.pageState.value,
            "bundle" to Bundle().also {
                // With no WebView attached, the Bundle stays empty but is still saved.
                state.viewState.value?.saveState(it)
            },
        )
    },
    restore = { savedState ->
        // we check the saved fields and restore the state if available
        WebViewState(
            bundle = savedState["bundle"] as? Bundle,
        ).apply {
            // Only String values are restored. A missing or non-String entry keeps the new state's
            // default. These keys must match those written by save.
            var field = savedState["lastloaded"] as? String
            if (field != null) {
                pageState.value = field
            }

            field = savedState["pagetitle"] as? String
            if (field != null) {
                progressState.value = field
            }
        }
    }
)
