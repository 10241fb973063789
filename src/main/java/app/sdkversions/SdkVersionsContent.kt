/*
 * Builds the SDK versions screen from a fragment's collaborators. A theme wraps a full-size
 * AppScreen whose config comes from the fragment's navigation type and ads provider. Inside it,
 * the body receives the fragment's view model, paint manager and navigation config, plus a top bar
 * titled from a string resource. The navigator's navigateTo is passed as a bound reference, so
 * navigation requests from the body go to that navigator instance.
 */
package app.sdkversions

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.synotec.diagnostics.sdk.ui.SdkVersionsFragment
import components.AppScreen
import config.screenConfigOf
import navigation.NavigationConfig
import screens.SdkVersionsFragmentBody
import theme.AppTheme
import toolbar.TopBarConfig

@Composable
fun SdkVersionsContent(fragment: SdkVersionsFragment) {
    AppTheme(false) {
        AppScreen(
            Modifier.fillMaxSize(),
            screenConfigOf(null, fragment.navigationType, fragment.adsProvider),
            null,
        ) {
            SdkVersionsFragmentBody(
                fragment.sdkViewModel,
                fragment,
                fragment.paintManager,
                NavigationConfig(fragment.navigationType),
                null,
                TopBarConfig(true, fragment.getString(2132084256)),
                fragment.navigator::navigateTo,
            )
        }
    }
}
