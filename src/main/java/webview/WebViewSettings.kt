/*
 * WebView helpers: zoom follows a flag with the on-screen controls always hidden, and a view can
 * be switched to software layer rendering.
 */
package webview

import android.view.View
import android.webkit.WebSettings

/** Pages zoom only where the item enables it; the zoom buttons never show. */
fun WebSettings.preventZoom(zoomEnabled: Boolean) {
    setSupportZoom(zoomEnabled)
    builtInZoomControls = zoomEnabled
    displayZoomControls = false
}

fun View.setLayerTypeToSoftware() = setLayerType(View.LAYER_TYPE_SOFTWARE, null)
