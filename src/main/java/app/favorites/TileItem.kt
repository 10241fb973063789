package app.favorites

/**
 * The look of one tile of a tile menu, read from its item's settings: a banner has a fixed height
 * and no ratio, a default tile a width to height ratio.
 */
open class TileItem(
    val id: Long,
    val height: Int,
    val ratio: Double?,
    val columnCount: Int,
    val spacing: Int,
    val titleColor: Int,
    val titleLocation: String,
    val titleBackgroundColor: Int,
    val titleBackgroundHeight: Int?,
    val imageResolution: Int?,
    val backgroundColor: Int,
    val backgroundRadius: Int,
    val gradientStartColor: Int,
    val gradientEndColor: Int,
    val fallbackImage: String?,
    val isLineUp: Boolean,
    val icon: String?,
    val borderColor: Int,
)
