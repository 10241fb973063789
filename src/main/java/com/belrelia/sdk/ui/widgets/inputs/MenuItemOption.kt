package com.belrelia.sdk.ui.widgets.inputs

/**
 * The text actions an input field's toolbar can offer, each with its platform title.
 */
enum class MenuItemOption(val titleRes: Int) {
    Copy(android.R.string.copy),
    Paste(android.R.string.paste),
    Cut(android.R.string.cut),
    SelectAll(android.R.string.selectAll),
}
