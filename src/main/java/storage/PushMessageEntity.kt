package storage

/** A received push message as the inbox stores it. */
data class PushMessageEntity(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val isRead: Boolean,
    val isDeleted: Boolean,
    val date: String,
    val url: String?,
    val messageType: String,
    val ctaText: String
)
