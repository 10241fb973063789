/*
 * Starts outside apps, either a map or a share of text. Every start goes through start, which adds
 * the new-task flag so that any context works, and which ignores a device that has no app for the
 * intent.
 */
package com.belrelia.sdk.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a map app at the place ([Context.openMap]). */
fun openMap(context: Context, latitude: Double?, longitude: Double?, address: String?) = context.openMap(latitude, longitude, address)

/** Offers [text] to the apps that share text; nothing to share does nothing. */
fun launchShareIntent(context: Context, text: String?) {
    text ?: return
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.start(Intent.createChooser(send, null))
}

// A device without an app for the intent leaves the screen as it is.
private fun Context.start(intent: Intent) {
    try {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
}
