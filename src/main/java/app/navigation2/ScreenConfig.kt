/*
 * Pairs a navigation type with an optional image URL; isNested is computed once at construction,
 * and DEFAULT is Nested with no image.
 */
package app.navigation2

import com.synotec.core.features.navigation.types.NavigationType

data class ScreenConfig(
    val navigationType: NavigationType,
    val imageUrl: String?,
) {
    val isNested = navigationType == NavigationType.Nested

    companion object {
        val DEFAULT = ScreenConfig(
            navigationType = NavigationType.Nested,
            imageUrl = null,
        )
    }
}
