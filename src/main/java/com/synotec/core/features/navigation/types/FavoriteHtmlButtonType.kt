/*
 * Enumerates the kinds of favorite HTML button, with NONE for none.
 */
package com.synotec.core.features.navigation.types

enum class FavoriteHtmlButtonType {
    EVENTS, ITEM, NONE
}
