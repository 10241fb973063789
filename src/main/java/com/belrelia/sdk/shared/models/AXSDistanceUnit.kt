/*
 * The two units a distance can be shown in: metric or imperial.
 */
package com.belrelia.sdk.shared.models

/**
 * Units distances can be shown in.
 */
enum class AXSDistanceUnit {
    Kilometre,
    Mile,
}
