package com.synotec.core.features.navigation

/**
 * A navigation request that can't be followed.
 */
open class AegInvalidNavigationException(message: String) : Exception(message)
