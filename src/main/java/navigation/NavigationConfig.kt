package navigation

import com.synotec.core.features.navigation.types.NavigationType

/** How a Compose screen was shown, for its top bar's back. */
data class NavigationConfig(val navigationType: NavigationType)
