/*
 * Reads the topic subscription screen's three arguments from a navigation Bundle, each under its
 * property name as the key. The item and navigationType arguments are required and must be
 * non-null, so a missing key or a null value throws IllegalArgumentException. The screenType
 * argument may be absent and then becomes BASE, but an explicitly stored null still throws. Before
 * each read the declared type must be Parcelable or Serializable, otherwise
 * UnsupportedOperationException is thrown.
 */
package topicsubscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * Navigation arguments of the topic subscription screen.
 */
data class TopicSubscriptionFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val screenType: TopicScreenType,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopicSubscriptionFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels Item and the other
            // app classes with this class's loader rather than the framework's.
            bundle.setClassLoader(TopicSubscriptionFragmentArgs::class.java.classLoader)
            val __item : Item?
            if (bundle.containsKey("item")) {
                // This checks the declared type, not the stored value: the raw get then casts
                // whatever is stored, and a value of another type throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even for a key stored with null, so null has to be checked
                // separately.
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing required key fails immediately, so nothing is read for the later
                // arguments.
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __navigationType : NavigationType?
            if (bundle.containsKey("navigationType")) {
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
            val __screenType : TopicScreenType?
            if (bundle.containsKey("screenType")) {
                if (Parcelable::class.java.isAssignableFrom(TopicScreenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TopicScreenType::class.java)) {
                    __screenType = bundle.get("screenType") as TopicScreenType?
                } else {
                    throw UnsupportedOperationException(TopicScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__screenType == null) {
                    throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only screenType has a fallback, so a bundle holding just item and navigationType
                // still yields args.
                __screenType = TopicScreenType.BASE
            }
            // Each local is smart-cast to non-null here, because every path that would have left
            // it null threw.
            return TopicSubscriptionFragmentArgs(__item, __navigationType, __screenType)
        }
    }
}
