/*
 * Holds the three navigation arguments for the schedule screen and rebuilds them from a Bundle.
 * fromBundle reads item and navigationType as required keys and navigationParams as an optional
 * one, and throws when a required key is absent or null. equals, hashCode and toString all cover
 * the same three values, so two instances built from equal bundle contents compare equal.
 */
package app.myschedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

class MyScheduleFragmentArgs(
  val item: Item,
  val navigationType: NavigationType,
  val navigationParams: NavigationParams? = null,
) : NavArgs {
  /**
   * Returns the result of `this == other`.
   */
  operator override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An exact runtime class match is required, so an object of any other class is unequal even if
    // it has the same fields.
    if (other == null || this::class != other::class) return false
    other as MyScheduleFragmentArgs

    if (item != other.item) return false
    if (navigationType != other.navigationType) return false
    if (navigationParams != other.navigationParams) return false

    return true
  }

  /**
   * Returns the hash code for this object.
   */
  override fun hashCode(): Int {
    // Combines the three hashes with the multiply-by-31 scheme, using 0 for a null
    // navigationParams: item hash 1, type hash 2 and no params give (31*1+2)*31+0 = 1023.
    var result = item.hashCode()
    result = 31 * result + navigationType.hashCode()
    result = 31 * result + (navigationParams?.hashCode() ?: 0)
    return result
  }

  /**
   * Returns the textual representation of this object.
   */
  override fun toString(): String =
      "MyScheduleFragmentArgs(item=$item, navigationType=$navigationType, navigationParams=$navigationParams)"

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyScheduleFragmentArgs {
      // Sets this class's loader on the bundle before any get, so app classes such as Item can be
      // found when parcelled values are unpacked.
      bundle.setClassLoader(MyScheduleFragmentArgs::class.java.getClassLoader())
      val __item : Item?
      if (bundle.containsKey("item")) {
        // Item's type is fixed, so this check gives the same answer on every call; if it fails,
        // any bundle holding the key throws.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
            Serializable::class.java.isAssignableFrom(Item::class.java)) {
          // A value of another type under this key makes the cast throw ClassCastException.
          __item = bundle.get("item") as Item?
        } else {
          throw UnsupportedOperationException(Item::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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
          throw UnsupportedOperationException(NavigationType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__navigationType == null) {
          throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
      }
      // Unlike the first two arguments, navigationParams may be absent. A missing key yields null,
      // matching the constructor default, while a present key goes through the same type check.
      val __navigationParams : NavigationParams?
      if (bundle.containsKey("navigationParams")) {
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ||
            Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          __navigationParams = bundle.get("navigationParams") as NavigationParams?
        } else {
          throw UnsupportedOperationException(NavigationParams::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __navigationParams = null
      }
      return MyScheduleFragmentArgs(__item, __navigationType, __navigationParams)
    }
  }
}
