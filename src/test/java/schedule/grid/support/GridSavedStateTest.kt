/*
 * Writes a GridSavedState holding a negative offset and a fractional scale to a Parcel, rewinds
 * the parcel, and rebuilds the state through CREATOR, expecting an equal object.
 */
package schedule.grid.support

import android.os.Parcel
import android.view.AbsSavedState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridSavedStateTest {
    @Test
    fun offsetsAndScaleSurviveAParcel() {
        val saved = GridSavedState(AbsSavedState.EMPTY_STATE, 120, -40, 1.75f)
        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(saved, GridSavedState.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
