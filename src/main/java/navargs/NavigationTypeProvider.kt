package navargs

import com.synotec.core.features.navigation.types.NavigationType

/** A screen's navigation type, as the toolbar asks for it. */
class NavigationTypeProvider(private val navigationType: NavigationType) : () -> NavigationType? {
    override fun invoke(): NavigationType? = navigationType
}
