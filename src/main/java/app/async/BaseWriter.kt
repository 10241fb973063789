/*
 * Napier calls performLog for each line; the tag is dropped and a null message becomes an empty
 * one.
 */
package app.async

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import logging.Logger

/** Napier's output for the sync: its lines go to the app's data-library logger. */
open class BaseWriter : Antilog() {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        Logger.log(priority, throwable, message ?: "")
    }
}
