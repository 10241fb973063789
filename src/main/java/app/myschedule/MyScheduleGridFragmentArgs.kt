/*
 * Carries the single required item argument for the grid screen and rebuilds it from a Bundle.
 * fromBundle throws if the item key is missing or holds null. Equality, hash and text form depend
 * on item alone.
 */
package app.myschedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.presents.data.model.Item
import java.io.Serializable

class MyScheduleGridFragmentArgs(
  val item: Item,
) : NavArgs {
  /**
   * Returns the result of `this == other`.
   */
  operator override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as MyScheduleGridFragmentArgs

    if (item != other.item) return false

    return true
  }

  /**
   * Returns the hash code for this object.
   */
  override fun hashCode(): Int {
    // With one field, the hash equals item's own hash.
    var result = item.hashCode()
    return result
  }

  /**
   * Returns the textual representation of this object.
   */
  override fun toString(): String = "MyScheduleGridFragmentArgs(item=$item)"

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyScheduleGridFragmentArgs {
      // The loader must be set before get so that parcelled Item values can be resolved.
      bundle.setClassLoader(MyScheduleGridFragmentArgs::class.java.getClassLoader())
      val __item : Item?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
            Serializable::class.java.isAssignableFrom(Item::class.java)) {
          // A value of another type under item makes this cast throw ClassCastException.
          __item = bundle.get("item") as Item?
        } else {
          throw UnsupportedOperationException(Item::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Null under a present key fails just like a missing key.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return MyScheduleGridFragmentArgs(__item)
    }
  }
}
