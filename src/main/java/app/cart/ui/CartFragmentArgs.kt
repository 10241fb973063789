/*
 * Rebuilds the cart screen's navigation arguments from a Bundle. fromBundle reads the optional
 * fromProduct flag first, then requires item and navigationType. For each required value it checks
 * presence, then type, then non-null, and throws on the first failure. The checks nest, so a
 * navigationType problem is only reported once item has passed.
 */
package app.cart.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class CartFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val fromProduct: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            var fromProduct = false
            // The bundle's class loader is set to this class's loader before any read, so
            // Parcelable values such as item can be unmarshalled into application classes.
            bundle.setClassLoader(CartFragmentArgs::class.java.classLoader)
            // fromProduct is optional and defaults to false. For example, a bundle holding only
            // item and navigationType yields fromProduct = false.
            if (bundle.containsKey("fromProduct")) {
                fromProduct = bundle.getBoolean("fromProduct")
            }
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // Item must be Parcelable or Serializable to be read by key. Otherwise
            // UnsupportedOperationException is thrown below, after the presence check has already
            // passed.
            if (Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(
                    Item::class.java)) {
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // separately from the missing-key error above.
                val item = bundle["item"] as Item?
                    ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("navigationType")) {
                    throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
                }
                if (Parcelable::class.java.isAssignableFrom(
                        NavigationType::class.java
                    ) || Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    val navigationType = bundle["navigationType"] as NavigationType?
                        ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                    return CartFragmentArgs(item, navigationType, fromProduct)
                }
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
