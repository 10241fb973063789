/*
 * Carries the selected title through the view's saved-state parcel. The parent state is written
 * first, and the private parcel constructor, reached only through CREATOR, reads the fields back
 * in the same order.
 */
package dropdown

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saved state of a dropdown: the selected title.
 */
class DropdownSavedState : View.BaseSavedState {
    val title: String?

    constructor(superState: Parcelable?, title: String?) : super(superState) {
        this.title = title
    }

    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DropdownSavedState> =
            object : Parcelable.Creator<DropdownSavedState> {
                override fun createFromParcel(source: Parcel) = DropdownSavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<DropdownSavedState>(size)
            }
    }
}
