package app.request

import com.synotec.core.features.navigation.types.NavigationType

/** Asks the feature locator for the feature of one item, shown the given way. */
data class FeatureRequest(val itemId: Long, val navigationType: NavigationType)
