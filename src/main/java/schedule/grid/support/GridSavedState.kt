/*
 * Holds the grid's scroll position and scale on top of the parent view's saved state, so both can
 * be written to a Parcel together.
 */
package schedule.grid.support

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import parcel.ParcelCreator

data class GridSavedState(
    val state: Parcelable?,
    val topX: Int,
    val topY: Int,
    val currentScale: Float
) : View.BaseSavedState(state) {
    /**
     * Writes the parent state, then topX, topY and scale. The creator must read them back in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(state, flags)
        dest.writeInt(topX)
        dest.writeInt(topY)
        dest.writeFloat(currentScale)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridSavedState> = ParcelCreator(5)
    }
}
