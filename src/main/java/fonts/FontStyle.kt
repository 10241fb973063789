package fonts

import android.graphics.Typeface

/**
 * A typeface to draw text with.
 */
class FontStyle(val typeface: Typeface)
