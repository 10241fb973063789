package app.sdkversions

import android.content.Context
import android.os.Build

/** The SDKs the app runs on, with their versions: the app itself, Android and Kotlin. */
fun sdkVersionsOf(context: Context): List<SdkVersion> = listOf(
    SdkVersion(
        context.applicationInfo.loadLabel(context.packageManager).toString(),
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
    ),
    SdkVersion("Android", "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"),
    SdkVersion("Kotlin", KotlinVersion.CURRENT.toString()),
)
