package com.synotec.source.feature.wristband.pulse.congrats

import com.synotec.core.features.navigation.types.NavigationType
import toolbarconfig.BackAction

/** The toolbar's back for a screen shown this way. */
fun NavigationType.toBackAction(): BackAction = BackAction(this)
