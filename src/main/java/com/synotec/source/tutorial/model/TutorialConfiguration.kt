/*
 * Carries a tutorial's configuration across a Parcel. writeToParcel and CREATOR must keep the same
 * field order, because a Parcel stores values by position without names. Adding, moving or
 * removing a field on only one side shifts every later read.
 */
package com.synotec.source.tutorial.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A whole tutorial as configured on its item: layout, colours (ARGB), radii (dp) and its pages.
 */
data class TutorialConfiguration(
    val id: Long,
    val layout: TutorialLayout,
    val hideSkipButton: Boolean,
    val skipButtonPosition: Int,
    val skipButtonTextColor: Int,
    val gradientStartColor: Int,
    val gradientEndColor: Int,
    val skipButtonBackgroundColor: Int,
    val hideCloseButton: Boolean,
    val cornerRadius: Int,
    val buttonTextColor: Int,
    val backgroundColor: Int,
    val indicatorColor: Int,
    val tutorialItems: List<TutorialItem>,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            // The layout goes by its enum name; on reading, valueOf throws on a name it does not
            // know, and the !! throws on a null string.
            writeString(layout.name)
            // Booleans travel as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (hideSkipButton) 1 else 0)
            writeInt(skipButtonPosition)
            writeInt(skipButtonTextColor)
            writeInt(gradientStartColor)
            writeInt(gradientEndColor)
            writeInt(skipButtonBackgroundColor)
            writeInt(if (hideCloseButton) 1 else 0)
            writeInt(cornerRadius)
            writeInt(buttonTextColor)
            writeInt(backgroundColor)
            writeInt(indicatorColor)
            // The items are written with their own writeToParcel and read back through
            // TutorialItem.CREATOR into a new list.
            writeTypedList(tutorialItems)
        }
    }

    /**
     * 0 because nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialConfiguration> =
            object : Parcelable.Creator<TutorialConfiguration> {
                override fun createFromParcel(parcel: Parcel) =
                    TutorialConfiguration(
                        parcel.readLong(),
                        TutorialLayout.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.createTypedArrayList(TutorialItem.CREATOR)!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<TutorialConfiguration>(size)
            }
    }
}
