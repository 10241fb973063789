/*
 * Carries one live event's item, timing and place as a Parcelable, so it can pass between Android
 * components inside a Parcel.
 */
package app.liveevent

import android.os.Parcel
import android.os.Parcelable

data class LiveActivityEvent(
    val itemId: Int,
    val eventId: Long,
    val artist: String,
    val startTimeMs: Long,
    val startTime: String,
    val endTimeMs: Long,
    val endTime: String?,
    val location: String?
) : Parcelable {

    /**
     * Writes fields in a fixed order that createFromParcel reads back in the same order;
     * reordering either side misaligns every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeLong(eventId)
        dest.writeString(artist)
        dest.writeLong(startTimeMs)
        dest.writeString(startTime)
        dest.writeLong(endTimeMs)
        dest.writeString(endTime)
        dest.writeString(location)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LiveActivityEvent> {
        /**
         * Nullable endTime and location come back as written, while artist and startTime throw if
         * the parcel held null.
         */
        override fun createFromParcel(parcel: Parcel) = LiveActivityEvent(
            itemId = parcel.readInt(),
            eventId = parcel.readLong(),
            artist = parcel.readString()!!,
            startTimeMs = parcel.readLong(),
            startTime = parcel.readString()!!,
            endTimeMs = parcel.readLong(),
            endTime = parcel.readString(),
            location = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LiveActivityEvent>(size)
    }
}
