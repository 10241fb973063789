package links

import com.synotec.core.features.navigation.types.NavigationParams

/** The link parameters a screen was opened with (search, filters, anchor, ...), or null. */
class ScreenLinksKey(val params: NavigationParams?)
