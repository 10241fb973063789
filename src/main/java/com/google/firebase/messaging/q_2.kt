package com.google.firebase.messaging

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.sync2.AdsProvider
import fonts.FontsProvider
import v4.ColorPalette
import v4.PaletteColor

/**
 * Paints an inflated view tree in the app's theme: every text in it takes the palette's primary
 * text colour and the app font, bold where the layout made it bold.
 */
class q_2 {
    lateinit var d: ColorPalette
    lateinit var e: FontsProvider
    lateinit var f: AdsProvider

    fun q(view: View) {
        if (view is TextView) {
            view.setTextColor(d.getColor(PaletteColor.TEXT_PRIMARY))
            val bold = view.typeface?.style?.and(Typeface.BOLD) == Typeface.BOLD
            view.typeface = (if (bold) e.bold() else e.regular()).typeface
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) q(view.getChildAt(i))
        }
    }

    companion object {
        @JvmStatic
        fun q(painter: q_2, view: View) = painter.q(view)
    }
}
