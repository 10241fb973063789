package splash

import androidx.navigation.NavDirections

/** A move away from the splash: the navigation that the splash screen runs. */
data class SplashEvent(val directions: NavDirections)
