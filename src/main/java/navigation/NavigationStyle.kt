package navigation

import com.synotec.core.features.navigation.types.NavigationType

/** The navigation type the toolbar's navigation icon follows. */
class NavigationStyle(private val navigationType: NavigationType?) : () -> NavigationType? {
    override fun invoke() = navigationType
}
