package app.favorites

/** The tile menu's screen state besides its tiles. */
data class TileMenuUiState(val showSearchBar: Boolean = false)
