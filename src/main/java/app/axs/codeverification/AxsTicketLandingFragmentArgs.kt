/*
 * Converts the landing screen's two required navigation arguments to and from an Android Bundle
 * under the keys "item" and "navigationType". toBundle picks putParcelable or putSerializable for
 * each value by checking at runtime which interface the declared class implements, and Parcelable
 * is preferred. fromBundle first sets the bundle's class loader. It then checks each key in turn
 * for presence, a supported type and a non-null value, and throws on the first failure. Both
 * methods must use the same key strings so that a bundle written by one reads back through the
 * other.
 */
package app.axs.codeverification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class AxsTicketLandingFragmentArgs(
    val item: Item,
    val navigationType: NavigationType
) : NavArgs {
    /**
     * A type that implements neither interface throws UnsupportedOperationException. The check is
     * made on the class, not the instance, so it fails the same way for every value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
            result.putParcelable("item", item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
            result.putSerializable("item", item as Serializable)
        } else {
            throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
            result.putParcelable("navigationType", navigationType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
            result.putSerializable("navigationType", navigationType as Serializable)
        } else {
            throw UnsupportedOperationException(NavigationType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): AxsTicketLandingFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the app's own
            // Parcelable classes. Without it, get may not find them.
            bundle.classLoader = AxsTicketLandingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    // bundle.get returns the stored value whichever put method wrote it, so one
                    // cast covers both paths. A stored value of another type fails here with
                    // ClassCastException.
                    val item: Item? = bundle.get("item") as Item?
                    if (item == null) {
                        throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("navigationType")) {
                        throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) && !Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                            throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        } else {
                            val navigationType = bundle.get("navigationType") as NavigationType?
                            if (navigationType == null) {
                                throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                            } else {
                                return AxsTicketLandingFragmentArgs(item, navigationType)
                            }
                        }
                    }
                } else {
                    throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
