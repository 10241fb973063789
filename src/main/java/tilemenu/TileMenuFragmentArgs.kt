package tilemenu

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * The tile menu's arguments: its item and how it is shown (tileIds, the name the screen reads).
 * Minimal, for the screen to compile; the navigation graph's own version replaces it.
 */
data class TileMenuFragmentArgs(
    val item: Item,
    val tileIds: NavigationType,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TileMenuFragmentArgs {
            bundle.setClassLoader(TileMenuFragmentArgs::class.java.classLoader)
            val item = requireNotNull(bundle.get("item") as Item?) { "Required argument \"item\" is missing" }
            val navigationType = bundle.get("navigationType") as NavigationType? ?: NavigationType.Root
            return TileMenuFragmentArgs(item, navigationType)
        }
    }
}
