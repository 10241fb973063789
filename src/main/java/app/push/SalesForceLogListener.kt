/*
 * Passes each Marketing Cloud log line to the inherited output first, then to Timber through
 * SalesForceLogRouter.logMessage.
 */
package app.push

import com.salesforce.marketingcloud.MCLogListener

class SalesForceLogListener(private val  logger: SalesForceLogRouter) : MCLogListener.AndroidLogListener() {

    override fun out(
        level: Int,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        super.out(level, tag, message, throwable)
        SalesForceLogRouter.logMessage(logger, level, tag, message, throwable)
    }
}
