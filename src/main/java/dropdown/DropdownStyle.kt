package dropdown

/**
 * Colours of a dropdown and its list; minWidth in dp, null for the view's own width.
 */
data class DropdownStyle(
    val backgroundColor: Int,
    val textColor: Int,
    val tint: Int?,
    val adapterTint: Int?,
    val minWidth: Int?,
)
