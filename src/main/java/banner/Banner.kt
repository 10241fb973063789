/*
 * A banner model holding its title, and the handler for its call to action.
 */
package banner

/** A banner the toolbar shows under its title. */
data class Banner(val title: String)

/** Called when the banner's call to action is tapped. */
fun interface BannerAction {
    fun onCtaClicked(banner: Banner)
}
