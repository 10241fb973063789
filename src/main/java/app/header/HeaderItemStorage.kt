/*
 * Exposes the selected header id read-only while keeping writes inside store.
 */
package app.header

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps the id of the selected header item; null until one is stored. */
class HeaderItemStorage {
    private val selected = MutableStateFlow<Int?>(null)

    val headerItem: StateFlow<Int?> = selected.asStateFlow()

    fun store(itemId: Int) {
        // StateFlow drops equal values, so storing the current id again emits nothing new.
        selected.value = itemId
    }
}
