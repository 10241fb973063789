/*
 * Carries a card style across a Parcel as seven ints, written and read in the same order. The
 * reader matches values by position only, so changing the order on one side silently swaps colours
 * and radii, with no error.
 */
package com.synotec.source.tutorial.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Colours (ARGB) and corner radii (dp) of a banner or popup tutorial card.
 */
data class TutorialStyle(
    val backgroundColor: Int,
    val backgroundRadius: Int,
    val headerColor: Int,
    val descriptionColor: Int,
    val buttonBackgroundColor: Int,
    val buttonRadius: Int,
    val buttonTextColor: Int,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(backgroundColor)
            writeInt(backgroundRadius)
            writeInt(headerColor)
            writeInt(descriptionColor)
            writeInt(buttonBackgroundColor)
            writeInt(buttonRadius)
            writeInt(buttonTextColor)
        }
    }

    /**
     * 0 because nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialStyle> =
            object : Parcelable.Creator<TutorialStyle> {
                override fun createFromParcel(parcel: Parcel) =
                    TutorialStyle(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                    )

                // Lets the platform build arrays of this type; every entry starts as null.
                override fun newArray(size: Int) = arrayOfNulls<TutorialStyle>(size)
            }
    }
}
