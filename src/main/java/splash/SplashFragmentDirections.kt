package splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.synotec.source.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToTileMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_tileMenuFragment)

        fun actionGlobalAppStartPermissionsRequestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_appStartPermissionsRequestFragment)
    }
}
