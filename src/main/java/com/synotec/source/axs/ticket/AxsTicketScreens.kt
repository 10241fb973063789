/*
 * Extensions used by the AXS verification screens. One is a toolbar wrapper that forwards to
 * setup, and one is a flow of the code screen's authorisation flag. The last is a loader that
 * refreshes the view model's state and, for the code step, then emits its verified event.
 */
package com.synotec.source.axs.ticket

import app.axs.codeverification.CodeVerificationViewModel
import app.axs.codeverification.InitialStateLoader
import app.axs.codeverification.TicketLoadAction
import app.axs.codeverification.VerifiedEventEmitter
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.synotec.source.core.ui.toolbar.AEGToolbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.NavigationStyle
import toolbar.ItemToolbarContent
import toolbarconfig.ActionButtonConfig
import toolbarconfig.ToolbarViewModel
import com.synotec.presents.data.model.Item

/** The verification screens' toolbar: the toolbar's setup with the screen's navigation style and title item. */
fun AEGToolbar.observeState(
    viewModel: ToolbarViewModel,
    fragment: Fragment,
    item: Item?,
    navigationStyle: NavigationStyle,
    defaultActionButtonConfig: ActionButtonConfig?,
    content: ItemToolbarContent,
    onNavigation: () -> Unit,
) = setup(viewModel, fragment, item, navigationStyle, defaultActionButtonConfig, content, onNavigation)

/** The code screen's enter button works for a signed-in AXS user only. */
val CodeVerificationViewModel.codeVerified: Flow<Boolean>
    get() = state.map { it.axsAuthorized }

/**
 * Loading checks again whether an AXS user is signed in; the code verification step follows for a
 * signed-in user (STEP_TWO).
 */
fun CodeVerificationViewModel.loadTicketDetails(action: TicketLoadAction) {
    // Runs in the view model's scope, so the work is cancelled when the view model is cleared.
    viewModelScope.launch {
        InitialStateLoader(this@loadTicketDetails).load()
        // The emit waits for load to finish, so the event follows the refreshed state. Any other
        // action only reloads.
        if (action == TicketLoadAction.LOAD_CODE_VERIFICATION) VerifiedEventEmitter(this@loadTicketDetails).emit()
    }
}
