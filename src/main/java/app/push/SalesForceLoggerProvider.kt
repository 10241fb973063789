/*
 * Supplies one log listener for each SDK's logging interface, so a single implementation can route
 * both SDKs' output.
 */
package app.push

import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener

/**
 * The listeners handed to the Marketing Cloud SDK and to the SFMC SDK for their log output.
 */
interface SalesForceLoggerProvider {
    val logListener: MCLogListener
    val sdkLogger: LogListener
}
