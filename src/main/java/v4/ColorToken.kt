/*
 * Maps view colour tokens onto palette roles, which ColorPalette resolves.
 */
package v4

/** A view's colour role, read from the palette colour it stands for. */
enum class ColorToken(val color: PaletteColor) {
    Progress(PaletteColor.PROGRESS),
}
