package splash

import android.os.Bundle
import androidx.navigation.NavArgs

data class SplashFragmentArgs(val hideSplashScreen: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("hideSplashScreen", hideSplashScreen) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            bundle.classLoader = SplashFragmentArgs::class.java.classLoader
            return SplashFragmentArgs(if (bundle.containsKey("hideSplashScreen")) bundle.getBoolean("hideSplashScreen") else false)
        }
    }
}
