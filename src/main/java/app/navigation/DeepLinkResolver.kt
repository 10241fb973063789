/*
 * Turns a link into an explicit intent for one of the app's own activities, and reads a numeric
 * item id from the app's item links.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

object DeepLinkResolver {
    /**
     * A view intent for the link to the activity of this app that takes it (by the manifest's link
     * filters), or null when no activity of the app takes it.
     */
    fun intentFor(context: Context, uri: Uri, newTask: Boolean): Intent? {
        // Limiting the intent to this package keeps resolution from choosing another app's
        // activity for the same link.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no matching activity the method returns null before any component is set.
        val activity = context.packageManager.resolveActivity(intent, 0)?.activityInfo ?: return null
        return intent.setClassName(activity.packageName, activity.name)
    }

    /**
     * The id of the content item that an app link names (`synotec://item/{id}`, form assumed: the
     * tree names an item link's id, not its form), else null.
     */
    fun itemId(uri: Uri): Int? =
        uri.takeIf { it.scheme == "synotec" && it.host == "item" }?.pathSegments?.singleOrNull()?.toIntOrNull()
}
