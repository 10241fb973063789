/*
 * Builds the NavDirections the splash navigates with: one carries the root item and a navigation
 * type in its arguments bundle, the other carries no arguments. The constructor is private, so
 * directions come only from the companion's factories.
 */
package splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import java.io.Serializable

/**
 * The splash's actions in main_nav_graph, both global: on to the root screen (the splash popped
 * off), and the start permissions request.
 */
class SplashFragmentDirections private constructor() {
    private data class ActionGlobalTileMenuFragment(
        val item: Item,
        val navigationType: NavigationType = NavigationType.Root,
    ) : NavDirections {
        /**
         * Resolved against the navigation graph, where the action is global.
         */
        override val actionId: Int = R.id.action_global_tileMenuFragment

        override val arguments: Bundle
            /**
             * The casts below run only after the isAssignableFrom checks, so the compiler's cast
             * warning is silenced.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The bundle call is chosen at run time by whether Item is Parcelable or
                // Serializable; if it is neither, no "item" entry is written.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    result.putParcelable("item", this.item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    result.putSerializable("item", this.item as Serializable)
                }
                // The same check decides how the navigation type is stored under "navigationType".
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    result.putParcelable("navigationType", this.navigationType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    result.putSerializable("navigationType", this.navigationType as Serializable)
                }
                return result
            }
    }

    companion object {
        /**
         * navigationType defaults to Root, the same default that TileMenuFragmentArgs uses when
         * the key is absent.
         */
        fun actionGlobalTileMenuFragment(
            item: Item,
            navigationType: NavigationType = NavigationType.Root,
        ): NavDirections = ActionGlobalTileMenuFragment(item, navigationType)

        /**
         * Navigates by action id alone, with an empty arguments bundle.
         */
        fun actionGlobalAppStartPermissionsRequestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_appStartPermissionsRequestFragment)
    }
}
