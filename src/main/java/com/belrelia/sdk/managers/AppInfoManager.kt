/*
 * Holds a flag fixed at construction and reports it unchanged.
 */
package com.belrelia.sdk.managers

/** What the SDK knows of the host app; the host tells whether it is the AXS app itself. */
class AppInfoManager(private val axsApp: Boolean) {
    fun isAxsApp(): Boolean = axsApp
}
