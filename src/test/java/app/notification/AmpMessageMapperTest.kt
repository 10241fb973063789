/*
 * Checks how AmpMessageMapper turns push data into messages: Pinpoint campaign messages, Pinpoint
 * direct messages and Salesforce messages. The mapper formats dates through a UTC day format and
 * reads the JSON body with a kotlinx Json parser.
 */
package app.notification

import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import json.JsonParser
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import ui.DualHolder

class AmpMessageMapperTest {
    /**
     * UTC keeps the expected day for a send time of 0 the same in every machine time zone.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val mapper = AmpMessageMapper(DualHolder(format), JsonParser(Json))

    @Test
    fun campaignMessageIsAmpAndKeepsItsIdLinkAndCta() {
        // The deeplink key wins over url, and CtaText is taken from the JSON body.
        val message = mapper.mapPinpointMessage(RemoteMessage(mapOf(
            "pinpoint.campaign.campaign_id" to "c1",
            "pinpoint.notification.title" to "Doors open",
            "pinpoint.deeplink" to "app://deep",
            "url" to "https://late.example",
            "pinpoint.jsonBody" to """{"CtaText":"Go"}"""
        ), 0L))
        // A campaign id gives the AMP type and is kept as the message id.
        assertEquals(listOf("c1", "AMP", "app://deep", "Go", "1970-01-01"),
            listOf(message.id, message.messageType, message.url, message.ctaText, message.date))
    }

    @Test
    fun directMessageGetsAFreshIdAndABadBodyLeavesNoCta() {
        // _DIRECT as the campaign id marks a direct message, and this body carries no CtaText.
        val data = mapOf("pinpoint.campaign.campaign_id" to "_DIRECT", "pinpoint.jsonBody" to "{}")
        val first = mapper.mapPinpointMessage(RemoteMessage(data, 0L))
        val second = mapper.mapPinpointMessage(RemoteMessage(data, 0L))
        assertEquals("PINPOINT_DIRECT", first.messageType)
        // A missing CtaText becomes an empty string.
        assertEquals("", first.ctaText)
        // The same data mapped twice gets two different ids.
        assertNotEquals(first.id, second.id)
    }

    @Test
    fun salesforceOpenActionWinsOverTheXLink() {
        // _m gives the id, and with both _od and _x present, _od becomes the url.
        val message = mapper.mapSalesforceMessage(RemoteMessage(mapOf("_m" to "m1", "_od" to "app://od", "_x" to "app://x"), 0L))
        assertEquals(listOf("m1", "app://od", "SALESFORCE"), listOf(message.id, message.url, message.messageType))
    }
}
