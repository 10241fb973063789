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
class PaletteViewPainter {
    lateinit var colorPalette: ColorPalette
    lateinit var fontsProvider: FontsProvider
    lateinit var adsProvider: AdsProvider

    fun paint(view: View) {
        if (view is TextView) {
            view.setTextColor(colorPalette.getColor(PaletteColor.TEXT_PRIMARY))
            val bold = view.typeface?.style?.and(Typeface.BOLD) == Typeface.BOLD
            view.typeface = (if (bold) fontsProvider.bold() else fontsProvider.regular()).typeface
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) paint(view.getChildAt(i))
        }
    }

    companion object {
        @JvmStatic
        fun paint(painter: PaletteViewPainter, view: View) = painter.paint(view)
    }
}
