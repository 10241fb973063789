/*
 * Immutable landing screen state that can be written to a Parcel; TicketLandingStateCreator serves
 * as its CREATOR and must read the fields in the order writeToParcel writes them.
 */
package app.axs.codeverification

import android.os.Parcel
import android.os.Parcelable

data class TicketLandingState(
    val imageUrl: String?,
    val text: String?,
    val buttonText: String?,
    val buttonCornerRadius: Int?,
    val axsAuthorized: Boolean
) : Parcelable {

    override fun toString(): String {
        return "AxsTicketLandingState(" +
            "imageUrl=$imageUrl, " +
            "text=$text, " +
            "btnText=$buttonText, " +
            "btnCornerRadius=$buttonCornerRadius, " +
            "axsAuthorized=$axsAuthorized" +
            ")"
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(text)
        dest.writeString(buttonText)
        // The nullable radius is preceded by a presence marker: null writes 0, while 12 writes 1
        // then 12, so a reader checks the marker before reading a value.
        if (buttonCornerRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttonCornerRadius)
        }
        dest.writeInt(if (axsAuthorized) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = TicketLandingStateCreator()
    }
}
