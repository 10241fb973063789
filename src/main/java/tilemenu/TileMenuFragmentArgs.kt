/*
 * Holds the tile menu's arguments and rebuilds them from a navigation Bundle. The item must be
 * present and non-null, while a missing navigation type falls back to Root. Either value is read
 * only if its type is Parcelable or Serializable; otherwise the read throws
 * UnsupportedOperationException.
 */
package tilemenu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * Navigation arguments of the tile menu, the app's root screen: the item whose children it shows
 * (required), and how it is shown.
 */
data class TileMenuFragmentArgs(
    val item: Item,
    val navigationType: NavigationType = NavigationType.Root,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TileMenuFragmentArgs {
            // Set before any read, so the app's parcelled types can be rebuilt.
            bundle.setClassLoader(TileMenuFragmentArgs::class.java.classLoader)
            val __item : Item?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    // The stored value is cast to Item, so a value of another type throws
                    // ClassCastException.
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null throws, even though the item's key being absent also
                // throws, with its own message.
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __navigationType : NavigationType?
            if (bundle.containsKey("navigationType")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    __navigationType = bundle.get("navigationType") as NavigationType?
                } else {
                    throw UnsupportedOperationException(NavigationType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A navigationType key stored as null throws, although leaving the key out is
                // allowed.
                if (__navigationType == null) {
                    throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Matches the constructor's default and the default of the splash's global action.
                __navigationType = NavigationType.Root
            }
            return TileMenuFragmentArgs(__item, __navigationType)
        }
    }
}
