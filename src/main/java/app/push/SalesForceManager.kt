/*
 * Wraps the Marketing Cloud SDK for push. buildConfig yields the push module configuration that
 * SdkConfigInitializer passes to SFMCSdk.configure. The other methods reach the configured SDK
 * through SFMCSdk.requestSdk to read the profile id or set profile data. SalesForceUrlHandler and
 * InboxNotificationHandler reuse its components.
 */
package app.push

import android.content.Context
import app.common.PushComponents
import app.storage.Store
import app.sync2.AdsProvider
import app.maps.WebViewUpdate
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.synotec.source.R
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SalesForceManager(
	val context: Context,
	webViewUpdate: WebViewUpdate,
	private val store: Store,
	val components: PushComponents,
	private val salesForceLoggerProvider: SalesForceLoggerProvider,
	private val adsProvider: AdsProvider,
) : PushManager {

	private val preferences =
		context.getSharedPreferences(
			"sales_force_shared_preferences",
			Context.MODE_PRIVATE
		)

	fun buildConfig(
		appId: String,
		accessToken: String,
		mid: String,
		senderId: String,
		serverUrl: String?
	): MarketingCloudConfig {
		return MarketingCloudConfig.builder().apply {
			setApplicationId(appId)
			setAccessToken(accessToken)
			setMid(mid)
			setSenderId(senderId)
			setMarketingCloudServerUrl(serverUrl)
			setInboxEnabled(true)
			setAnalyticsEnabled(true)
			setPiAnalyticsEnabled(true)
			// Notifications use the tray icon and the SDK default channel, and tapping one asks
			// SalesForceUrlHandler for its launch intent. A second handler instance, set on the
			// next call, serves URL actions.
			setNotificationCustomizationOptions(
				NotificationCustomizationOptions.create(
					R.drawable.notification_tray_icon,
					SalesForceUrlHandler(this@SalesForceManager),
					NotificationManager.NotificationChannelIdProvider { channelContext, _ ->
						NotificationManager.createDefaultNotificationChannel(channelContext)
					}
				)
			)
			setUrlHandler(SalesForceUrlHandler(this@SalesForceManager))
		}.build(context)
	}

	/**
	 * Returns null at once when MarketingCloudSdk reports not ready. Otherwise it suspends until
	 * the push module is ready and returns the module's profile id through PushReadyCallback.
	 */
	override suspend fun awaitReady(): String? {
		return suspendCancellableCoroutine { continuation ->
			if (!MarketingCloudSdk.isReady()) continuation.resume(null)
			SFMCSdk.requestSdk { sdk -> sdk.mp(PushReadyCallback(continuation)) }
		}
	}

	/**
	 * The pairs become a map, so with a repeated key the later value wins:
	 * ("tier","a"),("tier","b") sets tier to b.
	 */
	override fun updateAttributes(vararg attributes: Pair<String, String>) {
		SFMCSdk.requestSdk { sdk -> sdk.identity.setProfileAttributes(attributes.toMap()) }
	}

	override fun setProfile(profileId: String, secondaryId: String?) {
		SFMCSdk.requestSdk { sdk -> sdk.identity.setProfileId(profileId) }
	}

	companion object {

		private val uuidPattern: Pattern = Pattern.compile(
			"[0-9a-f]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89aAbB][a-f0-9]{3}-[a-f0-9]{12}"
		)
	}
}
