/*
 * Declares the single appearance option, which is used as a setting value.
 */
package com.belrelia.sdk.ui.providers

/**
 * The appearance the user chose for the SDK screens; Auto follows the system.
 */
enum class AXSAppearance {
    Auto,
}
