package emptystate

/**
 * What an empty screen says: title, optional subtitle (blank for none), text colour and whether an
 * up arrow points at the content above.
 */
data class Priority(
    val title: String,
    val subtitle: String,
    val textColor: Int,
    val showArrow: Boolean,
)
