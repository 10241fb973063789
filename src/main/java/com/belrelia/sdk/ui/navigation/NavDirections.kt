/*
 * Navigation steps are lambdas run on an AxsNavHostController. A Navigator runs one step, and a
 * direction can be null to turn a step off. close builds a direction that goes up with the given
 * flags, and subclasses build their own steps with navDirection or configurableDirection.
 */
package com.belrelia.sdk.ui.navigation

/** One navigation step, run on the controller when the user picks it. */
typealias NavDirection = AxsNavHostController.() -> Unit

/** Runs a direction; a null direction (one that is turned off) does nothing. */
typealias Navigator = (NavDirection?) -> Unit

/** The navigation steps a screen can take, kept out of the screen itself. */
abstract class NavDirections {

    open fun close(allowActivityFinish: Boolean = false, safeNavigation: Boolean = false): NavDirection =
        navDirection { navigateUp(allowActivityFinish, safeNavigation) }

    protected fun navDirection(block: AxsNavHostController.() -> Unit): NavDirection = block

    /** A direction that exists only while [enabled]; otherwise null. */
    protected fun configurableDirection(enabled: Boolean, block: AxsNavHostController.() -> Unit): NavDirection? =
        if (enabled) block else null
}
