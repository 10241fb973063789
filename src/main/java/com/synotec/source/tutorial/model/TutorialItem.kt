/*
 * Holds one tutorial page's text, media, permission flags and button data, and makes it Parcelable
 * so it can be passed in Android bundles and intents. writeToParcel writes the fields in
 * declaration order, with booleans as 1 or 0 ints, and Creator reads them back in that same order,
 * so the two lists must always change together.
 */
package com.synotec.source.tutorial.model

import android.os.Parcel
import android.os.Parcelable

data class TutorialItem(
    val header: String,
    val description: String,
    val imageUrl: String?,
    val videoId: String?,
    val requestLocation: Boolean,
    val requestNotifications: Boolean,
    val ctaButton: String,
    val ctaUrl: String?,
    val actionButtonText: String?,
    val actionButtonUrl: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(header)
            writeString(description)
            writeString(imageUrl)
            writeString(videoId)
            writeInt(if (requestLocation) 1 else 0)
            writeInt(if (requestNotifications) 1 else 0)
            writeString(ctaButton)
            writeString(ctaUrl)
            writeString(actionButtonText)
            writeString(actionButtonUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TutorialItem> {
        override fun createFromParcel(parcel: Parcel): TutorialItem {
            // header, description and ctaButton are read with !!, so a parcel holding null in
            // those slots throws NullPointerException.
            return TutorialItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TutorialItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialItem> = Creator()
    }
}
