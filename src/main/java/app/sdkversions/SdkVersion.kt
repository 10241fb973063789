package app.sdkversions

/**
 * One SDK the app ships with: its display name and version.
 */
data class SdkVersion(
    val name: String,
    val version: String,
)
