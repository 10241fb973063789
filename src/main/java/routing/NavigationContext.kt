package routing

import com.synotec.core.features.navigation.types.NavigationType

/** How the screen that a header belongs to was shown. */
data class NavigationContext(val navigationType: NavigationType)
