package com.synotec.source.feature.navigation

import androidx.navigation.fragment.NavHostFragment

/**
 * The app's navigation host; feature navigators build their graphs from its controller's inflater.
 */
open class AegNavHostFragment : NavHostFragment()
