/*
 * Screen state for the SDK version list: not loading and empty by default.
 */
package app.sdkversions

data class SdkVersionUIState(
    val loading: Boolean = false,
    val sdkVersions: List<SdkVersion> = emptyList(),
)
