package app.sync2

/** The app domain settings (ADS) that the server sends with the content, read by name. */
interface AdsProvider {
    fun getDomainSetting(name: String): String?
}
