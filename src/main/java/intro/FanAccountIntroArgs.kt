/*
 * Rebuilds the intro screen's arguments from a Bundle, requiring both an item and a navigation
 * type. fromBundle checks each key in turn and throws rather than return partial arguments:
 * IllegalArgumentException for a missing key or a null value, and UnsupportedOperationException
 * when the type cannot live in a Bundle. page just returns item.
 */
package intro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * Navigation arguments of the AXS fan account intro screen.
 */
data class FanAccountIntroArgs(
    val item: Item,
    val navigationType: NavigationType,
) : NavArgs {
    /** The intro's page: the screen's item. */
    val page: Item get() = item

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FanAccountIntroArgs {
            // Sets this class's loader so that Parcelable or Serializable values in the bundle
            // unpack with the app's classes.
            bundle.setClassLoader(FanAccountIntroArgs::class.java.classLoader)
            val __item : Item?
            if (bundle.containsKey("item")) {
                // This type check guards the cast below, since only Parcelable or Serializable
                // types can have been stored under this key.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    // The cast checks the stored value: a value of another type under "item"
                    // throws ClassCastException.
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so item is
                // never null past this point.
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __navigationType : NavigationType?
            if (bundle.containsKey("navigationType")) {
                // navigationType goes through the same checks, after item, so a bundle missing
                // both keys reports item.
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    __navigationType = bundle.get("navigationType") as NavigationType?
                } else {
                    throw UnsupportedOperationException(NavigationType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__navigationType == null) {
                    throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            return FanAccountIntroArgs(__item, __navigationType)
        }
    }
}
