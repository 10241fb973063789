package toolbarconfig

import com.synotec.core.features.navigation.types.NavigationType

/** A toolbar's back: shown unless the screen was shown as navigationType Root. */
data class BackAction(val navigationType: NavigationType)
