package parcel

import android.os.Parcel
import android.os.Parcelable
import schedule.grid.support.GridSavedState

/**
 * Parcelable.Creator shared by saved-state classes; [kind] picks the class it reads (5: GridSavedState,
 * read in the order GridSavedState.writeToParcel writes).
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = when (kind) {
        5 -> GridSavedState(
            source.readParcelable(GridSavedState::class.java.classLoader),
            source.readInt(),
            source.readInt(),
            source.readFloat(),
        )
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        5 -> arrayOfNulls<GridSavedState>(size)
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    } as Array<T?>
}
