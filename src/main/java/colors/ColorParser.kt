package colors

import android.graphics.Color

/** Colours given as hex text in the settings. */
object ColorParser {
    /** The colour of hex, or fallback when hex is missing or no colour. */
    fun parseOrDefault(fallback: Int, hex: String?): Int =
        hex?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: fallback
}
