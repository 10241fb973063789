/*
 * Rebuilds the map screen's navigation arguments from a Bundle. All three keys must be present,
 * and each argument type must be Parcelable or Serializable. item and navigationType must be
 * non-null, while navigationParams may be null even though its key is still required. Every
 * failure throws before any MapFragmentArgs is constructed.
 */
package app.map2

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavArgs as NavArguments
import java.io.Serializable

/**
 * Equality, hashCode and copy come from the data class and cover all three properties.
 */
data class MapFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val navigationParams: NavigationParams?,
) : NavArguments {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The class loader is set before any get so that Parcelable values in the bundle can
            // be unmarshalled with this app's classes.
            bundle.setClassLoader(MapFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on Item's class, not on the bundle, so its outcome is the
            // same on every call. It runs after the key check, so a missing key is reported first.
            if (!Parcelable::class.java.isAssignableFrom(Item::class.java) && !Serializable::class.java.isAssignableFrom(Item::class.java)) {
                throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key is known to exist here, so a null means the bundle stored null for it. A
            // value of another type makes the cast throw ClassCastException.
            val item = bundle.get("item") as Item?
            if (item == null) {
                throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("navigationType")) {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) && !Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val type = bundle.get("navigationType") as NavigationType?
            if (type == null) {
                throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            }
            // Unlike the other two keys, a null value for this one is accepted and passed through
            // as null params.
            if (!bundle.containsKey("navigationParams")) {
                throw IllegalArgumentException("Required argument \"navigationParams\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) && !Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                throw UnsupportedOperationException(NavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val params = bundle.get("navigationParams") as NavigationParams?
            return MapFragmentArgs(item, type, params)
        }
    }
}
