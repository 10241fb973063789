package extensions

/** The throwable's stack trace as text, for log lines. */
fun Throwable.stackTraceText(): String = stackTraceToString()
