package com.synotec.core.features.navigation

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** A navigation to a destination id: what NavController.navigate takes (arguments, options, extras). */
data class NavigationRequest(
    val destinationId: Int,
    val args: Bundle?,
    val navOptions: NavOptions?,
    val navigatorExtras: Navigator.Extras?,
)
