package navigation

/** The navigation the tutorial and wristband screens ask for; the app's graph provides it. */
interface Navigator2 {
    fun navigateBack()

    fun handleUrlClick(urlString: String)
}
