package parser

import android.content.ComponentName
import android.content.Context

object JsonParser2 {
    /** The activity that this package's launcher intent opens, or null when it has none. */
    fun findLauncherComponent(context: Context): ComponentName? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
}
