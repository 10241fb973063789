/*
 * Supplies the SDK's two log listener types, each created lazily on first access. Both route back
 * into the shared logMessage, which writes to Timber under a SalesForce-prefixed tag.
 */
package app.push

import app.logging.throwableToString
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import timber.log.Timber

class SalesForceLogRouter : SalesForceLoggerProvider {
    private val tagLogger = lazy { SalesForceLogListener(this) }
    override val logListener: MCLogListener
        by tagLogger

    private val consoleLogger = lazy { SalesForceLogger(this) }
    override val sdkLogger: LogListener
        by consoleLogger

    companion object {
        fun logMessage(
            logger: SalesForceLogRouter,
            level: Int,
            tag: String?,
            message: String?,
            throwable: Throwable?
        ) {
            // Only the throwable's cause is rendered. With no throwable or no cause this is null,
            // and the logged text ends in "null", as in "sync failed null".
            val cause: String? = throwable?.cause?.let { throwableToString(it) }
            // The SDK's tag is applied to the next log call only
            Timber.tag("SalesForce - $tag")
            Timber.log(level, "$message $cause")
        }
    }
}
