/*
 * Reads this screen's two required navigation arguments from a Bundle and fails with
 * IllegalArgumentException when either is absent.
 */
package com.synotec.source.merch.ui.product

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

data class ProductFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductFragmentArgs {
            // Set before any get, so the bundle unmarshals the item and navigation type with this
            // app's class loader rather than the framework's.
            bundle.classLoader = ProductFragmentArgs::class.java.classLoader
            // A value of another type fails the cast with ClassCastException; only an absent or
            // null value reaches the IllegalArgumentException.
            @Suppress("DEPRECATION")
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            @Suppress("DEPRECATION")
            val navigationType = bundle.get("navigationType") as NavigationType?
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            return ProductFragmentArgs(item, navigationType)
        }
    }
}
