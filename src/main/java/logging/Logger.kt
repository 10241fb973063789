/*
 * Turns Priority into Android log levels and sends messages to Timber. Every public method ends in
 * log, which does nothing while trees is empty.
 */
package logging

import android.util.Log
import collections.LoggerCollection
import logtrees.LogTrees
import timber.log.Timber

object Logger {
  val trees = LoggerCollection()

  fun debug(message: String) {
    log(Priority.DEBUG, null, message)
  }

  fun info(message: String) {
    log(Priority.INFO, null, message)
  }

  fun error(e: Exception? = null, message: String) {
    log(Priority.ERROR, e, message)
  }

  fun log(priority: Priority, t: Throwable?, message: String) {
    // With trees empty, nothing reaches Timber, even at ERROR.
    if (trees.isEmpty()) return
    // Timber.log runs once for each entry in trees, so with two entries the same message is logged
    // twice.
    for (tree in trees) {
      for (logTree in LogTrees.trees) {
        // The tag is set on every LogTrees tree before each Timber call, repeating on each pass of
        // the outer loop.
        logTree.tag.set("DataLibrary")
      }
      // Android log levels
      val level = when (priority) {
        Priority.DEBUG -> Log.DEBUG
        Priority.INFO -> Log.INFO
        Priority.WARNING -> Log.WARN
        Priority.ERROR -> Log.ERROR
        Priority.ASSERT -> Log.ASSERT
        Priority.VERBOSE -> Log.VERBOSE
      }
      Timber.log(level, t, message)
    }
  }

  /** Logs an exception that the caller has handled. */
  fun logException(e: Throwable, message: String) {
    log(Priority.ERROR, e, message)
  }

  /** Reports an exception that tells of wrong content or settings. */
  fun reportException(e: Throwable) {
    // Falls back to toString when the exception has no message, so the logged message is never
    // null.
    log(Priority.ERROR, e, e.message ?: e.toString())
  }
}
