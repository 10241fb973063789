/*
 * Turns the data payloads of Firebase RemoteMessages from two push sources, Pinpoint and
 * Salesforce, into PushMessageEntity objects. Each mapper reads its own source-specific keys from
 * message.data. Both fall back to a random UUID when the id is missing and to empty strings when
 * text is missing. Both format the sent time with the injected holder's primary SimpleDateFormat.
 * They differ in how they choose the link, the message type and the call-to-action text.
 */
package app.notification

import com.google.firebase.messaging.RemoteMessage
import ui.DualHolder
import java.text.SimpleDateFormat
import java.util.UUID
import json.JsonParser
import kotlinx.serialization.builtins.nullable
import storage.PushMessageEntity

class AmpMessageMapper(
    private val config: DualHolder<*>,
    private val jsonParser: JsonParser
) {

    /**
     * A campaign id equal to _DIRECT is treated as absent, so each direct send gets a fresh UUID
     * as its id.
     */
    fun mapPinpointMessage(message: RemoteMessage): PushMessageEntity {
        val sourceCampaignId = message.data[PINPOINT_CAMPAIGN_ID_KEY]
        val id: String? =
            if (sourceCampaignId == PINPOINT_DIRECT_CAMPAIGN_ID_VALUE) null else sourceCampaignId
        val messageId = id ?: UUID.randomUUID().toString()
        val title: String = message.data[PINPOINT_NOTIFICATION_TITLE_KEY] ?: ""
        val subtitle = ""
        val text: String = message.data[PINPOINT_NOTIFICATION_BODY_KEY] ?: ""

        val sourceDate = message.sentTime
        // If formatting throws IllegalArgumentException, the catch yields null and the elvis falls
        // back to config.formatCurrentTime(), so date ends up non-null.
        val date: String = try {
            (config.primary as SimpleDateFormat).format(sourceDate)
        } catch (ignored: IllegalArgumentException) {
            timber.log.Timber.d(ignored)
            null
        } ?: config.formatCurrentTime()

        // The first non-null value wins, in this order: pinpoint.url, pinpoint.deeplink, link,
        // url; url stays null if none of them is present.
        val url = message.data[PINPOINT_CAMPAIGN_URL_KEY]
            ?: message.data[PINPOINT_CAMPAIGN_DEEPLINK_KEY]
            ?: message.data[PINPOINT_NOTIFICATION_LINK_KEY]
            ?: message.data[PINPOINT_NOTIFICATION_ELINK_KEY]

        // Uses the same test as the id choice: a real campaign id gives AMP, while a missing or
        // _DIRECT id gives PINPOINT_DIRECT.
        val isAmp: Boolean =
            message.data[PINPOINT_CAMPAIGN_ID_KEY].let { it != null && it != PINPOINT_DIRECT_CAMPAIGN_ID_VALUE }
        val messageType = if (isAmp) "AMP" else "PINPOINT_DIRECT"

        val jsonBody = message.data[PINPOINT_JSON_BODY]
        // A malformed or mistyped jsonBody is logged and treated as absent, so ctaText falls back
        // to an empty string instead of failing the whole mapping; only the two caught exception
        // types are handled this way.
        val pinpointJsonBody = jsonBody?.let {
            try {
                jsonParser.json.decodeFromString(PinpointJsonBody.serializer().nullable, it)
            } catch (e: IllegalArgumentException) {
                timber.log.Timber.e(e, "Invalid JSON string: $it")
                null
            } catch (e: ClassCastException) {
                timber.log.Timber.e(e, "Invalid JSON string: $it")
                null
            }
        }

        val ctaText = pinpointJsonBody?.ctaText ?: ""

        return PushMessageEntity(
            messageId,
            title,
            subtitle,
            text,
            false,
            false,
            date,
            url,
            messageType,
            ctaText
        )
    }

    fun mapSalesforceMessage(message: RemoteMessage): PushMessageEntity {
        val messageId: String = message.data[SALESFORCE_MESSAGE_ID_KEY]
            ?: UUID.randomUUID().toString()
        val title: String = message.data[SALESFORCE_NOTIFICATION_TITLE_KEY] ?: ""
        val subtitle: String = message.data[SALESFORCE_NOTIFICATION_SUBTITLE_KEY] ?: ""
        val text: String = message.data[SALESFORCE_NOTIFICATION_ALERT_KEY] ?: ""

        val sourceDate = message.sentTime
        val date: String = try {
            (config.primary as SimpleDateFormat).format(sourceDate)
        } catch (ignored: IllegalArgumentException) {
            timber.log.Timber.d(ignored)
            null
        } ?: config.formatCurrentTime()

        // The Salesforce link comes from _od, or else from _x; subtitle is read on this path,
        // while the Pinpoint path always uses an empty one.
        val url: String? = message.data[SALESFORCE_OPEN_ACTION_KEY]
            ?: message.data[SALESFORCE_X_LINK_KEY]

        // The type is fixed to SALESFORCE and the final text argument is empty, because this path
        // parses no JSON body.
        return PushMessageEntity(
            messageId,
            title,
            subtitle,
            text,
            false,
            false,
            date,
            url,
            "SALESFORCE",
            ""
        )
    }

    companion object {
        private const val PINPOINT_CAMPAIGN_ID_KEY = "pinpoint.campaign.campaign_id"
        private const val PINPOINT_DIRECT_CAMPAIGN_ID_VALUE = "_DIRECT"
        private const val PINPOINT_NOTIFICATION_TITLE_KEY = "pinpoint.notification.title"
        private const val PINPOINT_NOTIFICATION_BODY_KEY = "pinpoint.notification.body"
        private const val PINPOINT_CAMPAIGN_URL_KEY = "pinpoint.url"
        private const val PINPOINT_CAMPAIGN_DEEPLINK_KEY = "pinpoint.deeplink"
        private const val PINPOINT_NOTIFICATION_LINK_KEY = "link"
        private const val PINPOINT_NOTIFICATION_ELINK_KEY = "url"
        private const val PINPOINT_JSON_BODY = "pinpoint.jsonBody"
        private const val SALESFORCE_MESSAGE_ID_KEY = "_m"
        private const val SALESFORCE_NOTIFICATION_TITLE_KEY = "title"
        private const val SALESFORCE_NOTIFICATION_SUBTITLE_KEY = "subtitle"
        private const val SALESFORCE_NOTIFICATION_ALERT_KEY = "alert"
        private const val SALESFORCE_OPEN_ACTION_KEY = "_od"
        private const val SALESFORCE_X_LINK_KEY = "_x"
    }
}
