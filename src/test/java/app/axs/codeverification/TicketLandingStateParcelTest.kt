/*
 * Checks that TicketLandingState comes back equal after it is written to a Parcel and read through
 * its CREATOR, both with every field set and with every nullable field null.
 */
package app.axs.codeverification

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketLandingStateParcelTest {
    private fun roundTrip(state: TicketLandingState): TicketLandingState {
        val parcel = Parcel.obtain()
        try {
            state.writeToParcel(parcel, 0)
            // Rewinds the parcel so reading starts at the first value written.
            parcel.setDataPosition(0)
            return TicketLandingState.CREATOR.createFromParcel(parcel)
        } finally {
            // Returns the parcel to the pool even if reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun stateSurvivesParcelWithAndWithoutCornerRadius() {
        val full = TicketLandingState("https://img", "text", "Go", 8, true)
        assertEquals(full, roundTrip(full))
        // a null radius is only a marker, so the authorized flag must still be read in its place
        val empty = TicketLandingState(null, null, null, null, false)
        assertEquals(empty, roundTrip(empty))
    }
}
