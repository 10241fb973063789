/*
 * Base startup initializer whose create step plants a debug log tree when logging is enabled in
 * the app config, then returns Unit.
 */
package com.synotec.source.feature.startup

import android.content.Context
import config.AppConfig
import logging.DebugLogTree
import startup.ComponentInitializer
import timber.log.Timber

abstract class BaseAppInitializer : ComponentInitializer {
    /**
     * Open so subclasses can plant other trees. Each call plants another tree.
     */
    open fun plantLogTrees(context: Context) {
        if (AppConfig.loggingEnabled) {
            Timber.plant(DebugLogTree())
        }
    }

    override fun create(context: Context): Any {
        plantLogTrees(context)
        return Unit
    }
}
