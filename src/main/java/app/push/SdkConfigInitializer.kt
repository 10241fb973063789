/*
 * Implements a five-argument function that configures SFMCSdk with a push module built by
 * SalesForceManager.buildConfig. Exceptions thrown during setup become Timber errors instead of
 * propagating to the caller.
 */
package app.push

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import timber.log.Timber

class SdkConfigInitializer(private val pushManager: SalesForceManager) :
    (String, String, String, String, String?) -> Unit {

    override fun invoke(
        appId: String,
        accessToken: String,
        mid: String,
        senderId: String,
        serverUrl: String?
    ) {
        // The catch clauses are checked in order, so the two specific exception types must stay
        // before the general Exception clause.
        try {
            val moduleConfig = SFMCSdkModuleConfig.Builder()
                .apply {
                    pushModuleConfig = pushManager.buildConfig(
                        appId = appId,
                        accessToken = accessToken,
                        serverUrl = serverUrl,
                        mid = mid,
                        senderId = senderId
                    )
                }
                .build()

            // The empty lambda is the completion callback, so the configuration result is not
            // observed here.
            SFMCSdk.configure(
                pushManager.context,
                moduleConfig
            ) { }
        } catch (exception: IllegalArgumentException) {
            // The wrapping message lists appId, serverUrl and mid, masks the access token, and
            // leaves out senderId.
            Timber.e(
                IllegalArgumentException(
                    "Failed to initialize SFMC SDK: " +
                            StringBuffer()
                                .append("appId: ").append(appId)
                                .append(" accessToken: ").append("***")
                                .append(" serverUrl: ").append(serverUrl)
                                .append(" mid: ").append(mid)
                                .toString(),
                    exception
                )
            )
        } catch (exception: IllegalStateException) {
            Timber.e(exception, "Failed to initialize SFMC SDK, invalid values")
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize SFMC SDK, unknown error")
        }
    }
}
