/*
 * Lists the palette's colour roles. Each role has an opaque ARGB fallback and derives the name of
 * the domain setting that configures it. ColorPalette looks up a role's setting by settingName and
 * hands it, together with defaultColor, to the colour parser.
 */
package v4

/**
 * The palette's roles. Each is configured by the domain setting named after it ("TextPrimaryColor"
 * for TEXT_PRIMARY) and falls back to defaultColor.
 */
enum class PaletteColor(val defaultColor: Int) {
    /**
     * Kotlin types hex literals above 0x7FFFFFFF as Long, so toInt() keeps the same 32 bits and
     * opaque colours become negative Ints; 0xFF000000 becomes -16777216.
     */
    PRIMARY(0xFF000000.toInt()),
    PRIMARY_DARK(0xFF000000.toInt()),
    SECONDARY(0xFFFFFFFF.toInt()),
    ACCENT(0xFFCD2026.toInt()),
    BACKGROUND(0xFFFFFFFF.toInt()),
    SURFACE(0xFFF2F2F2.toInt()),
    SECTION_HEADER_BACKGROUND(0xFFF2F2F2.toInt()),
    CARD(0xFFFFFFFF.toInt()),
    CARD_SELECTED(0xFF000000.toInt()),
    BORDER(0xFFDDDDDD.toInt()),
    HIGHLIGHT(0xFFCD2026.toInt()),
    INPUT_BACKGROUND(0xFFFFFFFF.toInt()),
    TEXT_PRIMARY(0xFF000000.toInt()),
    TEXT_SECONDARY(0xFF757575.toInt()),
    TEXT_ON_SECONDARY(0xFF000000.toInt()),
    TEXT_ON_SELECTED(0xFFFFFFFF.toInt()),
    BUTTON_BACKGROUND(0xFF000000.toInt()),
    BUTTON_TEXT(0xFFFFFFFF.toInt()),
    ERROR(0xFFB00020.toInt()),
    DIALOG_ICON(0xFF000000.toInt()),
    ICON(0xFF000000.toInt()),
    HINT(0xFF757575.toInt()),
    INDICATOR(0xFFCD2026.toInt()),
    PROGRESS(0xFFCD2026.toInt()),
    TEXTFIELD_BG_HEX(0xFFFFFFFF.toInt()),
    TEXTFIELD_STROKE_HEX(0xFF757575.toInt()),
    CTA_BG_HEX(0xFF000000.toInt()),
    CTA_TEXT_HEX(0xFFFFFFFF.toInt()),
    BODY_TEXT_HEX(0xFF000000.toInt()),
    CARD_BG_HEX(0xFFFFFFFF.toInt());

    /**
     * Recomputed on every read. The getter splits the name on underscores, lowercases each part,
     * capitalises its first letter, joins the parts and appends Color, so TEXTFIELD_BG_HEX becomes
     * TextfieldBgHexColor and HINT becomes HintColor.
     */
    val settingName: String
        get() = name.split('_').joinToString("") { it.lowercase().replaceFirstChar(Char::uppercaseChar) } + "Color"
}
