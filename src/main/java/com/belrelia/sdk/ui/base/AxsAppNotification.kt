/*
 * Models app notifications as either a toast with optional action or a plain banner.
 */
package com.belrelia.sdk.ui.base

sealed class AxsAppNotification {

    data class Toast(
        val text: String,
        val long: Boolean = false,
        val cta: String? = null,
        val action: () -> Unit = {},
    ) : AxsAppNotification()

    data class Banner(val text: String) : AxsAppNotification()
}
