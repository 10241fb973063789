/*
 * Applies a user's action on an inbox notification once the Marketing Cloud SDK is ready. It finds
 * the SDK inbox message whose id matches the notification and records the open through the push
 * components. For type 0 it then marks the message read and sends an inbox-open analytics event;
 * for any other type it deletes the message.
 */
package app.push

import com.synotec.core.features.navigation.types.InboxNotification
import com.salesforce.marketingcloud.MarketingCloudSdk

class InboxNotificationHandler(
    private val notification: InboxNotification,
    private val pushManager: SalesForceManager,
    private val type: Int
) : MarketingCloudSdk.WhenReadyListener {
    override fun ready(sdk: MarketingCloudSdk) {
        // If no message has this id, message is null and neither branch tracks or changes
        // anything.
        val message =
            sdk.inboxMessageManager.messages.firstOrNull { m -> m.id == notification.id }
        when (type) {
            0 -> {
                message?.let {
                    pushManager.components.explicitTrackNotificationOpened(
                        notification.title,
                        notification.text
                    )
                    sdk.inboxMessageManager.setMessageRead(it.id)
                    sdk.analyticsManager.trackInboxOpenEvent(it)
                }
            }

            else -> {
                message?.let {
                    pushManager.components.explicitTrackNotificationOpened(
                        notification.title,
                        notification.text
                    )
                    sdk.inboxMessageManager.deleteMessage(it.id)
                }
            }
        }
    }
}
