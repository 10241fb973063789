/*
 * Checks the Windows-to-IANA time zone table: sample Windows names map to the expected zones, and
 * java.time accepts every mapped id.
 */
package app.config

import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WindowsTimeZonesTest {
    @Suppress("UNCHECKED_CAST")
    private val zones = WindowsTimeZones.zones as Map<String, String>

    @Test
    fun windowsNameMapsToIanaZone() {
        assertEquals("America/New_York", zones["Eastern Standard Time"])
        assertEquals("Europe/Berlin", zones["W. Europe Standard Time"])
        assertEquals("Etc/GMT+12", zones["Dateline Standard Time"])
    }

    @Test
    fun everyMappedZoneIsKnownToTheRuntime() {
        // ZoneId.of throws for an unknown id, and runCatching turns each throw into a failure kept
        // with its key.
        val unknown = zones.filterValues { runCatching { ZoneId.of(it) }.isFailure }
        assertTrue("unknown zone ids: $unknown", unknown.isEmpty())
    }
}
