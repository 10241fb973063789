/*
 * Resolves a named environment's base URL at call time.
 */
package config

/**
 * A content service environment. Its base URL is a setting: the system property
 * [BASE_URL_PROPERTY] points the app at another host (the start and the tests set it to the
 * stand-in content server on this machine).
 */
class Environment(val name: String, private val defaultBaseUrl: String) {
    /**
     * Read on every call, so a property set later still applies; trailing slashes are removed, so
     * a value ending in "//" gives the same base as one without.
     */
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, defaultBaseUrl).trimEnd('/')

    companion object {
        const val BASE_URL_PROPERTY = "app.content.baseUrl"
    }
}
