/*
 * UI plugin built from the top-level ui module; its entry point is a web page navigation graph,
 * exposed through ui.webpage.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.web.WebPageNavigation

class AXSSdkUI : AxsSdkUIPlugin(listOf(com.belrelia.sdk.ui.ui)) {
    internal val navigation = WebPageNavigation()
    override val entryPoint: AxsNavigationGraph get() = navigation
    inner class UI {
        val webpage = navigation.webPage
    }
    val ui = UI()
}
