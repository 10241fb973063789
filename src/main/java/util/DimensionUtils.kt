/*
 * Parses colour text into packed ARGB ints, returning the caller's default instead of throwing.
 */
package util

object DimensionUtils {
    /**
     * A colour written as "#RRGGBB", "#AARRGGBB" (the # may be left out) or "r, g, b, a" with the
     * alpha from 0 to 1; null, blank or unreadable input gives default.
     */
    fun parseColor(default: Int, input: String?): Int {
        val text = input?.trim()?.takeIf { it.isNotEmpty() } ?: return default
        if (',' in text) {
            val parts = text.split(',').map { it.trim() }
            if (parts.size !in 3..4) return default
            val (r, g, b) = parts.take(3).map { it.toIntOrNull()?.takeIf { v -> v in 0..255 } ?: return default }
            val alpha = parts.getOrNull(3)?.let { it.toFloatOrNull()?.takeIf { a -> a in 0f..1f } ?: return default } ?: 1f
            // For example, "255, 128, 0, 0.5" rounds 127.5 up to an alpha of 128, giving
            // 0x80FF8000.
            return (Math.round(alpha * 255) shl 24) or (r shl 16) or (g shl 8) or b
        }
        val hex = text.removePrefix("#")
        val value = hex.toLongOrNull(16) ?: return default
        return when (hex.length) {
            // Six digits get full alpha, so "FF0000" becomes 0xFFFF0000; eight digits keep their
            // own alpha byte, and any other length gives default.
            6 -> (0xFF000000 or value).toInt()
            8 -> value.toInt()
            else -> default
        }
    }
}
