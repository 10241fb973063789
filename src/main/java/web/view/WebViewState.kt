/*
 * Holds one WebView's Compose state. Composables that read these fields recompose when the loading
 * state, the two string fields, the bitmap, the view or the WebViewError list in navigator
 * changes.
 */
package web.view

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * State of one WebView: loading state, page title, icon, last loaded URL and the errors of the
 * current page; bundle is the saved WebView state to restore from.
 */
class WebViewState(val bundle: Bundle? = null) {
    val configState = mutableStateOf<LoadingState>(Idle)
    val progressState = mutableStateOf<String?>(null)
    val errorState = mutableStateOf<Bitmap?>(null)
    val pageState = mutableStateOf<String?>(null)
    val viewState = mutableStateOf<WebView?>(null)
    val navigator = mutableStateListOf<WebViewError>()
}
