package logging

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
    // With no registered trees nothing is forwarded, so priority mapping and tag setting are
    // skipped.
    if (trees.isEmpty()) return
    // The forest receives one call per registered tree, so the same message is logged once for
    // each entry in trees.
    for (tree in trees) {
      for (logTree in LogTrees.trees) {
        logTree.tag.set("DataLibrary")
      }
      // Android log levels
      val level = when (priority) {
        // Levels follow android.util.Log: VERBOSE 2 up to ASSERT 7.
        Priority.DEBUG -> 3
        Priority.INFO -> 4
        Priority.WARNING -> 5
        Priority.ERROR -> 6
        Priority.ASSERT -> 7
        Priority.VERBOSE -> 2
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
    log(Priority.ERROR, e, e.message ?: e.toString())
  }
}
