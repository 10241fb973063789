package viewutils

import android.content.Context
import dimens.dpToPx
import util.DimensionUtils

/** value dp in pixels. */
fun Context.dp(value: Int): Int = dpToPx(this, value)

/** The configured colour string when it parses, else this colour. */
fun Int.resolve(configured: String?): Int = DimensionUtils.parseColor(this, configured)
