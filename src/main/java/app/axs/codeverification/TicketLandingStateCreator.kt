/*
 * The Parcelable.Creator for TicketLandingState; newArray returns an array of nulls for the
 * framework to fill.
 */
package app.axs.codeverification

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a TicketLandingState back in the order writeToParcel wrote it.
 */
class TicketLandingStateCreator : Parcelable.Creator<TicketLandingState> {
    override fun createFromParcel(source: Parcel): TicketLandingState {
        val imageUrl = source.readString()
        val text = source.readString()
        val buttonText = source.readString()
        // A flag int comes first: 0 means null, otherwise the next int is the radius, e.g. 1 then
        // 8 gives 8.
        val buttonCornerRadius = if (source.readInt() == 0) null else source.readInt()
        // The last int is the boolean; any nonzero value means true.
        return TicketLandingState(imageUrl, text, buttonText, buttonCornerRadius, source.readInt() != 0)
    }

    override fun newArray(size: Int): Array<TicketLandingState?> = arrayOfNulls(size)
}
