/*
 * Maps wristband screen colours onto palette roles, which ColorPalette resolves.
 */
package v4

/** A colour of the wristband screens, read from the palette colour it stands for. */
enum class EnumColor(val color: PaletteColor) {
    PRIMARY_MAIN(PaletteColor.PRIMARY),
}
