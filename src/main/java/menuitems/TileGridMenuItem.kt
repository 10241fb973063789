package menuitems

/**
 * A tile menu laid out in columnCount columns; spanSizes gives the columns each tile takes, in
 * tile order.
 */
data class TileGridMenuItem(
    val columnCount: Int,
    val spanSizes: List<Int> = emptyList(),
)
