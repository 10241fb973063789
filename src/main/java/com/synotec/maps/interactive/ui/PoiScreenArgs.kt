package com.synotec.maps.interactive.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * Navigation arguments of the interactive map (InteractiveMapFragment).
 */
data class PoiScreenArgs(
    val item: Item,
    val isFullScreen: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PoiScreenArgs {
            bundle.setClassLoader(PoiScreenArgs::class.java.classLoader)
            val __item : Item?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __isFullScreen : Boolean
            if (bundle.containsKey("isFullScreen")) {
                __isFullScreen = bundle.getBoolean("isFullScreen")
            } else {
                throw IllegalArgumentException("Required argument \"isFullScreen\" is missing and does not have an android:defaultValue")
            }
            return PoiScreenArgs(__item, __isFullScreen)
        }
    }
}
