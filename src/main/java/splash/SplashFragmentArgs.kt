/*
 * Holds the splash's single boolean argument and moves it into and out of a Bundle under the key
 * "hideSplashScreen".
 */
package splash

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the splash (the start destination): hideSplashScreen skips it.
 */
data class SplashFragmentArgs(
    val hideSplashScreen: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hideSplashScreen", this.hideSplashScreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            // Sets the class loader before reading, so values in the bundle can be unparcelled
            // with the app's classes.
            bundle.setClassLoader(SplashFragmentArgs::class.java.classLoader)
            val __hideSplashScreen : Boolean
            // A bundle without the key gives false, the same default as the constructor.
            if (bundle.containsKey("hideSplashScreen")) {
                __hideSplashScreen = bundle.getBoolean("hideSplashScreen")
            } else {
                __hideSplashScreen = false
            }
            return SplashFragmentArgs(__hideSplashScreen)
        }
    }
}
