/*
 * Holds one banner's text, image, colors, shape and dismiss option, plus two derived flags for
 * rendering. A CTA counts only when both its URL and text are present. A banner counts as
 * image-only when it has an image but no text and no CTA.
 */
package app.ui.banner

data class BannerConfig(
    val bannerId: Int,
    val titleText: String?,
    val descriptionText: String?,
    val bannerImageUrl: String?,
    val cornerRadius: Int,
    val borderWidth: Int,
    val ctaText: String?,
    val ctaUrl: String?,
    val ctaCornerRadius: Int,
    val bannerBackgroundColor: Int,
    val bannerOnBackgroundColor: Int,
    val ctaBackgroundColor: Int,
    val ctaOnBackgroundColor: Int,
    val isDismissAllowed: Boolean,
) {
    /**
     * True when either CTA field is null or blank; for example, ctaText "Buy" with a blank ctaUrl
     * counts as no CTA.
     */
    val hasNoCta: Boolean
        get() = ctaUrl.isNullOrBlank() || ctaText.isNullOrBlank()

    /**
     * All three conditions must hold: blank title and description, no CTA, and a non-blank image
     * URL.
     */
    val isImageOnlyBanner: Boolean
        get() = listOf(titleText, descriptionText).all { it.isNullOrBlank() } &&
                hasNoCta&&
                !bannerImageUrl.isNullOrBlank()
}
