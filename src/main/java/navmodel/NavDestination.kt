package navmodel

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** Where a resolved request leads: what NavController.navigate takes (destination id, arguments, options, extras). */
data class NavDestination(
    val destinationId: Int,
    val args: Bundle?,
    val navOptions: NavOptions?,
    val navigatorExtras: Navigator.Extras?,
)
