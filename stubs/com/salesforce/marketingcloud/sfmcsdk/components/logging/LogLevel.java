// Stand-in for the Salesforce Marketing Cloud SDK log level (SDK not served by any registry).
package com.salesforce.marketingcloud.sfmcsdk.components.logging;

public enum LogLevel {
    DEBUG, WARN, ERROR, NONE
}
