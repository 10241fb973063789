/*
 * Builds a Material Typography from a given Colors palette, so the same function yields matching
 * text styles for any palette passed in. One font family is loaded from four bundled font files,
 * and each text style takes its color from a palette slot. Headings use onSecondary. Subtitles,
 * body and overline use surface, and button uses onPrimary. Caption sets Color.Unspecified, so the
 * text that uses it takes its color from the surrounding content color.
 */
package com.belrelia.sdk.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.base.ui.R

/**
 * The unnamed FontFamily argument is the default family, and it applies to every style here, since
 * none of them sets its own family. Compose picks the registered font whose weight is closest to
 * the one a style asks for. For example, h1 asks for SemiBold, so it uses the semibold file at
 * 36sp with a 40sp line height. Body1, body2, caption and overline set no weight, so they fall
 * back to Normal and use the regular file. H2 and overline set no line height.
 */
internal fun axsTypography(
    colors: Colors
)  = Typography(
    FontFamily(
        Font(R.font.axs_euclid_regular, style = FontStyle.Normal),
        Font(R.font.axs_euclid_medium, weight = FontWeight.Medium),
        Font(R.font.axs_euclid_semibold, weight = FontWeight.SemiBold),
        Font(R.font.axs_euclid_bold, weight = FontWeight.Bold),
    ),
    h1 = TextStyle(
        color = colors.onSecondary,
        fontSize = 36.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 40.sp
    ),
    h2 = TextStyle(
        color = colors.onSecondary,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold
    ),
    h3 = TextStyle(
        color = colors.onSecondary,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 24.sp
    ),
    h4 = TextStyle(
        color = colors.onSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp
    ),
    h5 = TextStyle(
        color = colors.onSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp
    ),
    h6 = TextStyle(
        color = colors.onSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 18.sp
    ),
    subtitle1 = TextStyle(
        color = colors.surface,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp
    ),
    subtitle2 = TextStyle(
        color = colors.surface,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp
    ),
    body1 = TextStyle(
        color = colors.surface,
        fontSize = 16.sp,
        lineHeight = 24.sp
    ),
    body2 = TextStyle(
        color = colors.surface,
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    button = TextStyle(
        color = colors.onPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp
    ),
    caption = TextStyle(
        color = Color.Unspecified,
        fontSize = 10.sp,
        lineHeight = 18.sp
    ),
    overline = TextStyle(
        color = colors.surface,
        fontSize = 12.sp,
    )
)
