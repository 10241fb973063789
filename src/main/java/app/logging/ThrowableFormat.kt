/*
 * Captures printStackTrace output, causes included, as text in memory instead of printing it to
 * standard error.
 */
package app.logging

import java.io.PrintWriter
import java.io.StringWriter

/**
 * The throwable with its stack trace, as printed by printStackTrace.
 */
fun throwableToString(throwable: Throwable): String {
    val writer = StringWriter()
    throwable.printStackTrace(PrintWriter(writer))
    return writer.toString()
}
