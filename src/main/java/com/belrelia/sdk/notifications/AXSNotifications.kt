/*
 * Defines the notifications plugin. It passes its four Koin modules to the base class, declares
 * the UI and auth plugins it depends on, and uses one navigation instance as both entry point and
 * detail-screen source. Notification data and push registration go to a manager resolved on each
 * access.
 */
package com.belrelia.sdk.notifications

import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.navigation.NotificationNavigation
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * In this superclass call, api, managers, analytics and ui are the package's top-level Koin
 * modules. The ui property declared below is not in scope here.
 */
class AXSNotifications() : AxsSdkUIPlugin(
    listOf(
        api,
        managers,
        analytics,
        ui
    )
) {
    private val manager: NotificationManager get() = koinProvider.invoke().get()
    internal val navigation = NotificationNavigation()

    override val dependencies = listOf(AXSSdkUI(), AXSAuth())
    override val entryPoint: AxsNavigationGraph = navigation

    val ui = UI()

    val notificationsList get() = manager.notifications
    fun registerForPushNotifications(token: String) = manager.registerForPushNotifications(token)

    inner class UI {
        val notificationDetails = navigation.notificationDetails
    }
}
