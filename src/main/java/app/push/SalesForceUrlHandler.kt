/*
 * Turns Marketing Cloud notifications and their URLs into PendingIntents. A tapped notification
 * opens the app launcher with the message packed as an InboxNotification for the inbox details
 * screen. A URL action goes through UrlParser and then DeepLinkResolver, and yields no intent when
 * either step fails.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import app.common.DateFormatter
import app.navigation.DeepLinkResolver
import app.navigation.InboxDetailsArgs
import app.ui.Flags
import app.util.UrlParser
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationType
import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import java.util.Date
import timber.log.Timber

class SalesForceUrlHandler(
    private val pushManager: SalesForceManager
) : UrlHandler, NotificationManager.NotificationLaunchIntentProvider {

    override fun getNotificationPendingIntent(
        context: Context,
        notificationMessage: NotificationMessage
    ): PendingIntent {
        // The settings supply the date format and the default and flag values stored in the
        // notification.
        val settings = pushManager.components.settings

        // Title and subtitle fall back to empty strings. The date is the current time when this
        // intent is built, formatted with the settings' dateFormat.
        val notification = InboxNotification(
            notificationMessage.id,
            notificationMessage.title.orEmpty(),
            notificationMessage.subtitle.orEmpty(),
            notificationMessage.alert,
            DateFormatter.format(settings.dateFormat, Date()),
            notificationMessage.url,
            settings.defaultValue(),
            settings.flagResolver.resolve(Flags.PRIMARY),
            settings.flagResolver.resolve(Flags.SECONDARY),
            true,
            false,
            false,
            InboxNotification.Type.SALESFORCE,
            ""
        )

        val intentFactory = pushManager.components.intentFactory
        val intent = intentFactory.getLauncherIntent()
        intent.putExtra(
            "INBOX_DETAILS",
            InboxDetailsArgs(notification, NavigationType.Modal, null).toExtra()
        )
        // The request code is derived from the message id, so each notification keeps its own
        // PendingIntent slot and FLAG_UPDATE_CURRENT only refreshes that notification's extras.
        // FLAG_IMMUTABLE is required on newer Android versions.
        return PendingIntent.getActivity(
            intentFactory.context,
            notificationMessage.id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returns null both for an unparseable URL, which is logged, and for a parsed URL that
     * DeepLinkResolver cannot map, which is not logged.
     */
    override fun handleUrl(context: Context, url: String, id: String): PendingIntent? {
        val uri = UrlParser.parse(url)
        var pendingIntent: PendingIntent? = null
        if (uri != null) {
            val intentFactory = pushManager.components.intentFactory
            val appContext = intentFactory.context
            val intent = DeepLinkResolver.intentFor(appContext, uri, true)
            if (intent != null) {
                // Every URL intent uses request code 0, so intents that compare equal share one
                // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an earlier one.
                pendingIntent = PendingIntent.getActivity(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        } else {
            Timber.d("Not able to create url intent, invalid url: $url")
        }
        return pendingIntent
    }
}
