/*
 * Holds the three navigation arguments of the code verification screen and rebuilds them from a
 * Bundle. fromBundle reads item, navigationType and email in that order and stops at the first
 * problem, so a bundle missing both item and email reports only item. Each argument is required
 * and non-null: a missing key and a key mapped to null both raise IllegalArgumentException.
 */
package app.axs.codeverification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * Navigation arguments for [com.synotec.source.axs.ticket.AxsCodeVerificationFragment].
 */
data class CodeVerificationFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val email: String
) : NavArgs {
    override fun toString(): String {
        return "AxsCodeVerificationFragmentArgs(item=$item, navigationType=$navigationType, email=$email)"
    }
    companion object {


        /**
         * Static so Java callers can call CodeVerificationFragmentArgs.fromBundle(bundle) without
         * going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CodeVerificationFragmentArgs {
    // Set before any read so that Parcelable values in the bundle are unmarshalled with a class
    // loader that can see Item and NavigationType.
    bundle.setClassLoader(CodeVerificationFragmentArgs::class.java.classLoader)
    val __item : Item?
    if (bundle.containsKey("item")) {
        // Checks the declared class, not the stored value, so the same branch is taken on every
        // call; a stored value of another type instead fails the cast below with
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
             Serializable::class.java.isAssignableFrom(Item::class.java)) {
            __item = bundle.get("item") as Item?
        } else {
            throw UnsupportedOperationException(Item::class.java.name +
               " must implement Parcelable or Serializable or must be an" +
                " Enum.")
        }
        } else {
            throw IllegalArgumentException("Required argument \"item\" is" +
                " missing and does not have an android:defaultValue")
    }
    if (__item == null) {
        throw IllegalArgumentException("Argument \"item\" is marked as" +
            " non-null but was passed a null value.")
    }
    val __navigationType : NavigationType?
    if (bundle.containsKey("navigationType")) {
        if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
             Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
            __navigationType = bundle.get("navigationType") as NavigationType?
        } else {
            throw UnsupportedOperationException(NavigationType::class.java.name +
               " must implement Parcelable or Serializable or must be an" +
                " Enum.")
        }
        } else {
            throw IllegalArgumentException("Required argument \"navigationType\" is" +
                " missing and does not have an android:defaultValue")
    }
    if (__navigationType == null) {
        throw IllegalArgumentException("Argument \"navigationType\" is marked as" +
            " non-null but was passed a null value.")
    }
    val __email : String?
    if (bundle.containsKey("email")) {
        // getString yields null both for a null value and for a value that is not a String, and
        // the check below rejects either case.
        __email = bundle.getString("email")
        } else {
            throw IllegalArgumentException("Required argument \"email\" is" +
                " missing and does not have an android:defaultValue")
    }
    if (__email == null) {
        throw IllegalArgumentException("Argument \"email\" is marked as" +
            " non-null but was passed a null value.")
    }
            return CodeVerificationFragmentArgs(__item,__navigationType,__email)
        }
	}
	

}
