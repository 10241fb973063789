package navigation

import androidx.fragment.app.Fragment
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/** The navigation the screens ask for; the app's graph provides it. */
interface Navigator {
    fun navigateTo(request: NavigationRequest)

    fun open(item: Item)

    fun nav(fragment: Fragment, item: Item)

    /** Opens an item (a screen header's link). */
    fun navigate(item: Item) = open(item)

    /** Opens a link outside the app. */
    fun navigate(destination: NavigationType.ExternalUrl)

    /** Leaves the current screen as a screen shown this way leaves: to the root, or up. */
    fun navigate(destination: NavigationType)
}
