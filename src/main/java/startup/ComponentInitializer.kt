package startup

import androidx.startup.Initializer

/**
 * An App Startup initializer whose result nobody reads.
 */
typealias ComponentInitializer = Initializer<Any>
