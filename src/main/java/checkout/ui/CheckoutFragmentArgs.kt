/*
 * Rebuilds typed checkout navigation arguments from a Bundle. navigationType, cartUrl and isBuyNow
 * are required, and a missing or null value throws IllegalArgumentException. fromProduct is
 * optional and falls back to false.
 */
package checkout.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import java.io.Serializable

/**
 * Declaration order must match the constructor call at the end of fromBundle, which passes
 * arguments by position.
 */
data class CheckoutFragmentArgs(
    val navigationType: NavigationType,
    val cartUrl: String,
    val isBuyNow: Boolean,
    val fromProduct: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            val __fromProduct: Boolean
            // The class loader is set so that Parcelable values such as navigationType can be
            // unmarshalled with the app's classes.
            bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
            if (bundle.containsKey("fromProduct")) {
                __fromProduct = bundle.getBoolean("fromProduct")
            } else {
                __fromProduct = false
            }
            val __navigationType: NavigationType?
            if (bundle.containsKey("navigationType")) {
                // The check is on the NavigationType class, not on the stored value, so a type
                // that implements neither interface fails whenever the key is present.
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) || Serializable::class.java.isAssignableFrom(
                        NavigationType::class.java
                    )
                ) {
                    // bundle.get is untyped, so the value is cast to a nullable type to let the
                    // explicit null check below report a stored null.
                    __navigationType = bundle.get("navigationType") as NavigationType?
                } else {
                    throw UnsupportedOperationException(NavigationType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__navigationType == null) {
                    throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            val __cartUrl: String?
            if (bundle.containsKey("cartUrl")) {
                // The key can exist with a null String, so presence alone does not prove a usable
                // URL.
                __cartUrl = bundle.getString("cartUrl")
                if (__cartUrl == null) {
                    throw IllegalArgumentException("Argument \"cartUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cartUrl\" is missing and does not have an android:defaultValue")
            }
            val __isBuyNow: Boolean
            // Presence is checked first because getBoolean returns false for an absent key, which
            // would hide a missing required argument.
            if (bundle.containsKey("isBuyNow")) {
                __isBuyNow = bundle.getBoolean("isBuyNow")
            } else {
                throw IllegalArgumentException("Required argument \"isBuyNow\" is missing and does not have an android:defaultValue")
            }
            return CheckoutFragmentArgs(__navigationType, __cartUrl, __isBuyNow, __fromProduct)
        }
    }
}
