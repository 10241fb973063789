/*
 * Checks that a LiveActivityEvent written into WorkManager Data under the LIVE_EVENT key reads
 * back equal, and that UP_NEXT_EVENT, which is never written, reads back as null.
 */
package app.liveactivity

import androidx.glance.appwidget.protobuf.l0_2
import androidx.work.Data
import app.liveevent.LiveActivityEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventWorkDataTest {
    @Test
    fun eventsPassThroughWorkDataAndAMissingUpNextStaysNull() {
        val event = LiveActivityEvent(7, 70L, "Band", 1_000L, "20:00", 2_000L, null, "Main stage")
        val builder = Data.Builder()
        l0_2.I(builder, "LIVE_EVENT", event)
        val data = builder.build()
        assertEquals(event, l0_2.C("LIVE_EVENT", data))
        // The builder was given only one key, so the second key has no entry in the built Data.
        assertNull(l0_2.C("UP_NEXT_EVENT", data))
    }
}
