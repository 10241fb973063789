/*
 * While enabled, this callback takes the back press and does nothing.
 */
package splash

import androidx.activity.OnBackPressedCallback

/** Takes back presses while the splash is shown, so back does not leave the splash half-started. */
class SplashBackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit
}
