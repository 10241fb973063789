package navapi

import I2.O_2
import androidx.navigation.NavGraph
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import navmodel.NavDestination
import navmodel.NavRequest

/** A feature's part of navigation: its graph, its item navigation, and the requests it resolves. */
interface FeatureNavigator {
    fun navigate(source: O_2, navigationParams: NavigationParams, navigationType: NavigationType, item: Item): Any?

    fun createGraph(aegNavHost: AegNavHostFragment): NavGraph

    /** Null when the request is not this feature's. */
    suspend fun resolveDestination(request: NavRequest): NavDestination?
}
