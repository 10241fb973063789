package com.belrelia.sdk.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with [phone]. */
fun Context.callTo(phone: String) = start(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))

/** Opens a map app at the place: its coordinates when known, else a search for [address]. */
fun openMap(context: Context, latitude: Double?, longitude: Double?, address: String?) {
    val query = Uri.encode(address.orEmpty())
    val uri = if (latitude != null && longitude != null) "geo:$latitude,$longitude?q=$query" else "geo:0,0?q=$query"
    context.start(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}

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
