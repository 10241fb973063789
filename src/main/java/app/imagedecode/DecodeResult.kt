package app.imagedecode

import android.graphics.drawable.Drawable

/** A decoded image. */
class DecodeResult(val drawable: Drawable)
