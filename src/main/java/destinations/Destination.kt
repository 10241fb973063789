package destinations

import androidx.navigation.NavOptions
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/** A place the screens' [navigator.Navigator] goes to. */
sealed interface Destination

/** The screen of [item]. */
data class ItemDestination(val item: Item, val navigationType: NavigationType) : Destination

/** Back to where [navOptions] pop up to. */
data class NavOptionsDestination(val navOptions: NavOptions) : Destination
