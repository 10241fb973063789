package toolbarconfig

/** The toolbar's title content: a title with an optional message under it, or the style's image. */
data class BannerConfig(
    val title: String?,
    val subtitle: String? = null,
    val isBold: Boolean = false,
    val showTitleText: Boolean = true,
)
