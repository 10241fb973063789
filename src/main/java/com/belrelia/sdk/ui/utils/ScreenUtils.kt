/*
 * Android helpers for composables and contexts: a lifecycle event as a flow, window changes that
 * last only while a composable is in composition, a new-intent listener, and dial, browser and map
 * intents. Each window helper applies its change in a DisposableEffect and undoes it in onDispose.
 */
package com.belrelia.sdk.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Emits each time the lifecycle passes [event]. */
fun Lifecycle.asFlow(event: Lifecycle.Event): Flow<Unit> = callbackFlow {
    // The lifecycle replays events up to its current state to a new observer, so asking for
    // ON_START while already started emits once straight away.
    val observer = LifecycleEventObserver { _, e -> if (e == event) trySend(Unit) }
    addObserver(observer)
    // Cancelling the collector removes the observer.
    awaitClose { removeObserver(observer) }
}

/** Full screen brightness while in composition (a barcode reads better), the window's own after. */
@Composable
fun TempMaxBrightness() {
    val activity = LocalContext.current.findActivity()
    DisposableEffect(activity) {
        val window = activity?.window
        val before = window?.attributes?.screenBrightness
        // A change to the attributes takes effect only once they are set back on the window.
        window?.attributes = window?.attributes?.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }
        onDispose {
            // The brightness read before, which may be the default that follows the user's
            // setting, is put back.
            if (before != null) window.attributes = window.attributes.apply { screenBrightness = before }
        }
    }
}

/** No screenshots of the window while in composition. */
@Composable
fun TempDenyScreenshots() {
    val activity = LocalContext.current.findActivity()
    DisposableEffect(activity) {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        onDispose { activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) }
    }
}

/** Each intent the activity is handed while in composition (a link opened in another app), to [onIntent]. */
@Composable
fun OnNewIntent(onIntent: (Intent) -> Unit) {
    // An activity that is not a ComponentActivity gets no listener.
    val activity = LocalContext.current.findActivity() as? ComponentActivity
    // The listener is registered once per activity but always calls the latest onIntent through
    // this state.
    val current by rememberUpdatedState(onIntent)
    DisposableEffect(activity) {
        val listener = Consumer<Intent> { current(it) }
        activity?.addOnNewIntentListener(listener)
        onDispose { activity?.removeOnNewIntentListener(listener) }
    }
}

/**
 * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
 */
fun Context.callTo(phone: String) = startOutside(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

fun Context.launchInBrowser(url: String) = startOutside(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** A map app at the point, or searching the address when the point is not known. */
fun Context.openMap(latitude: Double?, longitude: Double?, address: String?) {
    // With 1.5, 2.5 and "Main St", the uri is "geo:1.5,2.5?q=1.5,2.5(Main%20St)"; with no point,
    // it is "geo:0,0?q=Main%20St".
    val uri = if (latitude != null && longitude != null) "geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(address.orEmpty())})"
    else "geo:0,0?q=${Uri.encode(address.orEmpty())}"
    startOutside(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}

private fun Context.startOutside(intent: Intent) {
    // The new-task flag is added only when no activity is in the context chain, since a context
    // that is not an activity needs it to start one.
    if (findActivity() == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
