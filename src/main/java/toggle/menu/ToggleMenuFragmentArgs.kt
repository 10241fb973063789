/*
 * Rebuilds the toggle menu's navigation arguments from a Bundle. fromBundle requires item and
 * navigationType to be present and non-null, and treats navigationParams as optional, leaving it
 * null when the key is absent. Before each value is read by key and cast, a run-time check
 * confirms that its declared class is Parcelable or Serializable.
 */
package toggle.menu

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

import java.io.Serializable

data class ToggleMenuFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val navigationParams: NavigationParams? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ToggleMenuFragmentArgs {
            // Setting the class loader first lets the bundle unparcel app classes such as Item,
            // which it might otherwise fail to find.
            bundle.setClassLoader(ToggleMenuFragmentArgs::class.java.classLoader)
            val item = if (bundle.containsKey("item")) {
                // The check is on the declared class, not the stored value, so a class that is
                // neither Parcelable nor Serializable throws even when the key holds a value.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    // A stored value of another type makes the cast throw ClassCastException,
                    // while an explicit null becomes IllegalArgumentException.
                    bundle["item"] as Item?
                        ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                } else
                    throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val navigationType: NavigationType? = if (bundle.containsKey("navigationType")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) || Serializable::class.java.isAssignableFrom(
                        NavigationType::class.java
                    )
                )
                    bundle["navigationType"] as NavigationType?
                        ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                else throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            val navigationParams: NavigationParams?
            if (bundle.containsKey("navigationParams")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) || Serializable::class.java.isAssignableFrom(NavigationParams::class.java))
                    // Unlike the two required arguments, an explicit null here is accepted and
                    // kept.
                    navigationParams = bundle["navigationParams"] as NavigationParams?
                else throw UnsupportedOperationException(NavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else navigationParams = null

            // navigationType cannot be null here, since every branch that would leave it null
            // throws.
            return ToggleMenuFragmentArgs(item, navigationType!!, navigationParams)
        }
    }

}
