// Stand-in for the Salesforce Marketing Cloud SDK log listener (SDK not served by any registry).
package com.salesforce.marketingcloud.sfmcsdk.components.logging;

import android.util.Log;

public interface LogListener {
    void out(LogLevel level, String tag, String message, Throwable throwable);

    class AndroidLogger implements LogListener {
        @Override
        public void out(LogLevel level, String tag, String message, Throwable throwable) {
            Log.println(level == LogLevel.ERROR ? Log.ERROR : level == LogLevel.WARN ? Log.WARN : Log.DEBUG, tag, message);
        }
    }
}
