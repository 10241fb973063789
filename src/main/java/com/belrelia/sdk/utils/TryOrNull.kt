package com.belrelia.sdk.utils

/**
 * Runs [block] and returns its result, or null when it throws.
 */
inline fun <T> tryOrNull(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    null
}
