/*
 * Builds an ItemDetailState from the entries and an optional selected id, expanding the selected
 * SessionEntry and reading sync, session and sign-in flags from the view model.
 */
package app.dispatch2

import app.account.AccountLookup
import app.checks.Checks
import app.entries.ListEntry
import app.schedule.SessionEntry
import app.status.UserStatus

class ItemListStateLambda(
    private val viewModel: ItemDetailViewModel,
) {
    suspend operator fun invoke(entries: List<ListEntry>, selectedId: Int?): ItemDetailState {
        var selectedIndex: Int? = null
        if (selectedId != null) {
            // An id that is not in the list gives -1, which becomes null, so selectedIndex stays
            // null.
            val index = entries.indexOfFirst { it.id == selectedId }.takeIf { it != -1 }
            if (index != null) {
                (entries.getOrNull(index) as? SessionEntry)?.collapsed = false
                selectedIndex = index
            }
        }
        val syncEnabled = viewModel.syncEnabled
        // The session counts as active only when sync is on; a missing account or session gives
        // false.
        val sessionActive = syncEnabled &&
            (AccountLookup.find(viewModel.context)?.session?.isActive() ?: false)
        val notSignedOut = !Checks.same(viewModel.userState.status, UserStatus.NONE)
        return ItemDetailState(entries, selectedIndex, syncEnabled, sessionActive, notSignedOut)
    }
}
