package com.belrelia.sdk.ui.navigation

/** A screen without arguments, shown at a fixed route. */
abstract class AxsNavigationScreen : AxsNavigationTarget
