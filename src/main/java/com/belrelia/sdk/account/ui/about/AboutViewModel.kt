/*
 * Reads the app label and version name from the package manager once, when the view model is made;
 * a null version name becomes empty.
 */
package com.belrelia.sdk.account.ui.about

import android.content.Context
import androidx.lifecycle.ViewModel

/** What the about page tells: the host app's name and version, as its package says. */
internal class AboutViewModel(context: Context) : ViewModel() {
    val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    val version: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
