/*
 * Keeps the barcode list and the loading and failure flags for the mobile ID screen. The list
 * arrives only through the manager's barcodes listener. Reload hands the manager the profile's
 * linked Flash users, then asks it to reload on the IO dispatcher, and the Result of that reload
 * drives only the flags.
 */
package com.belrelia.sdk.tickets.ui.mobileid

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.tickets.managers.MobileIdUserManager
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The mobile ID barcodes of the signed-in user's Flash members, loaded on opening. */
internal class MobileIdBarcodeViewModel(
    private val mobileIdUserManager: MobileIdUserManager,
    private val profileManager: ProfileManager,
) : BaseViewModel<MobileIdBarcodeViewModel.State, MobileIdBarcodeViewModel.Event, UIEffect>() {

    data class State(val barcodes: List<MobileIdUserManager.MobileIdUser> = emptyList(), val loading: Boolean = true, val failed: Boolean = false) : UIState

    sealed class Event : UIEvent {
        object Reload : Event()
    }

    init {
        // Registered before the first reload, and a null list from the manager shows as empty.
        mobileIdUserManager.barcodes.listen { setState { copy(barcodes = it.orEmpty()) } }
        reload()
    }

    override fun createInitialState() = State()

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.Reload -> reload()
        }
    }

    private fun reload() {
        setState { copy(loading = true, failed = false) }
        // Without a profile, or with no linked users, the manager is handed an empty list.
        mobileIdUserManager.setData(profileManager.getProfile()?.linkedFlashUsers.orEmpty())
        viewModelScope.launch(Dispatchers.IO) {
            val result = mobileIdUserManager.reloadBarcodes()
            // A failed reload keeps whatever barcodes the listener last set.
            setState { copy(loading = false, failed = result.isFailure) }
        }
    }
}
