/*
 * Rebuilds the schedule grid screen's navigation arguments from a Bundle. It requires a non-null
 * Item under the key "item" and throws otherwise.
 */
package app.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class ScheduleGridFragmentArgs(
    val item: Item
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleGridFragmentArgs {
            // The class loader is set before reading, so the Item stored in the bundle can be
            // unmarshalled.
            bundle.setClassLoader(ScheduleGridFragmentArgs::class.java.classLoader)
            return ScheduleGridFragmentArgs(
                if (bundle.containsKey("item")) {
                    when {
                        // The type check looks at the Item class, not the stored value. A stored
                        // value of another type fails the cast with ClassCastException.
                        Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java) -> bundle["item"] as Item?
                        else -> throw UnsupportedOperationException(
                            Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    } ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                } else {
                    // A missing key and a null value are separate failures, each an
                    // IllegalArgumentException with its own message.
                    throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
