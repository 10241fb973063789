/*
 * Holds the event screen's navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key in turn: item and navigationType must be present and non-null, showEvents and
 * linkEventsByNamesFallback must be present, and fallbackLinkEventsByScheduleId is optional. Any
 * missing required key or null object throws IllegalArgumentException before the object is built,
 * so a returned instance always has every value.
 */
package app.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * fallbackLinkEventsByScheduleId is -1 when not given, both here and in fromBundle when its key is
 * absent.
 */
data class EventFragmentArgs(
    public val item: Item,
    public val navigationType: NavigationType,
    public val showEvents: Boolean,
    public val linkEventsByNamesFallback: Boolean,
    public val fallbackLinkEventsByScheduleId: Long = -1L
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): EventFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal Parcelable or Serializable values
            // whose classes belong to the app.
            bundle.setClassLoader(EventFragmentArgs::class.java.classLoader)
            val __item : Item?
            if (bundle.containsKey("item")) {
                // The check tests the declared class, not the stored value, so it gives the same
                // answer on every call; a type that is neither fails with
                // UnsupportedOperationException even when the key holds a value.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a key that is
                // missing.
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
                    throw UnsupportedOperationException(NavigationType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__navigationType == null) {
                    throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            val __showEvents : Boolean
            if (bundle.containsKey("showEvents")) {
                // Presence is checked first because getBoolean returns false for an absent key,
                // which would hide a missing argument.
                __showEvents = bundle.getBoolean("showEvents")
            } else {
                throw IllegalArgumentException("Required argument \"showEvents\" is missing and does not have an android:defaultValue")
            }
            val __linkEventsByNamesFallback : Boolean
            if (bundle.containsKey("linkEventsByNamesFallback")) {
                __linkEventsByNamesFallback = bundle.getBoolean("linkEventsByNamesFallback")
            } else {
                throw IllegalArgumentException("Required argument \"linkEventsByNamesFallback\" is missing and does not have an android:defaultValue")
            }
            val __fallbackLinkEventsByScheduleId : Long
            if (bundle.containsKey("fallbackLinkEventsByScheduleId")) {
                // A key that is present always wins, even when its stored value is itself -1.
                __fallbackLinkEventsByScheduleId = bundle.getLong("fallbackLinkEventsByScheduleId")
            } else {
                __fallbackLinkEventsByScheduleId = -1L
            }
            return EventFragmentArgs(__item, __navigationType, __showEvents,
                __linkEventsByNamesFallback, __fallbackLinkEventsByScheduleId)
        }
    }
}
