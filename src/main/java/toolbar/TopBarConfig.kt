package toolbar

/** A Compose screen's top bar: whether it has a back button, and its title. */
data class TopBarConfig(val showBack: Boolean, val title: String)
