/*
 * Does the same forwarding as SalesForceLogListener for the SDK's other logging interface: the
 * inherited output runs first, then the line goes to Timber.
 */
package app.push

import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener

class SalesForceLogger(private val logger: SalesForceLogRouter) : LogListener.AndroidLogger() {

    override fun out(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        super.out(level, tag, message, throwable)

        // The LogLevel enum is passed by its ordinal as the numeric level Timber receives.
        SalesForceLogRouter.logMessage(
            logger,
            level.ordinal,
            tag,
            message,
            throwable
        )
    }

}
