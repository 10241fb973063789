/*
 * Fixed app-wide values; only the environment's base URL can change at run time, through its
 * system property.
 */
package config

/**
 * Build settings of the app. Logging is off, as in a release build.
 */
object AppConfig {
    val loggingEnabled: Boolean = false

    /** The content service the app syncs from. */
    val environment: Environment = Environment("production", "http://localhost")

    /** This app's domain on the content service. */
    val contentDomainId: Int = 1
}
