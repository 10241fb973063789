package toolbarconfig

/** The colours and images the toolbar is drawn with; the inbox parts style the inbox button. */
data class ToolbarStyle(
    val titleTextColor: Int,
    val actionButtonColor: Int,
    val ctaImageUrl: String?,
    val isInboxFeatureEnabled: Boolean,
    val isInboxButtonConfigured: Boolean,
    val inboxIconUrl: String?,
    val inboxBubbleColor: Int,
    val inboxBubbleTextColor: Int,
)
