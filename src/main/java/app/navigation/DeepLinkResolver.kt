package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

object DeepLinkResolver {
    /** A view intent for the link inside this app, or null when no screen of the app takes it. */
    fun intentFor(context: Context, uri: Uri, newTask: Boolean): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return if (context.packageManager.resolveActivity(intent, 0) != null) intent else null
    }
}
