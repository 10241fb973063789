/*
 * Configures WebView settings. One helper turns on scripts, DOM storage and wide-viewport fitting;
 * the other switches script-opened windows and multiple-window support together.
 */
package websettings

import android.webkit.WebSettings
import android.webkit.WebView

/** The app's web view defaults: scripts and DOM storage on, pages fit the view. */
fun WebView.applyWebViewDefaults() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
}

/** The AXS pages' settings: windows opened by scripts and third-party storage, on only when [enabled]. */
fun WebSettings.allowForAxs(enabled: Boolean) {
    javaScriptCanOpenWindowsAutomatically = enabled
    setSupportMultipleWindows(enabled)
}
