package logging

import timber.log.Timber

/**
 * Logs to logcat with the calling class as tag.
 */
class DebugLogTree : Timber.DebugTree()
