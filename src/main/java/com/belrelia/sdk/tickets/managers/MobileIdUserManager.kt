/*
 * Loads a mobile ID barcode for each Flash member given to setData and publishes the list in a
 * state flow. Call setData before init or reloadBarcodes; with no members the load succeeds with
 * an empty list. A member's covid flag is cleared when their member ID is in the accepted set kept
 * in private preferences. The check runs both at load time and right after saveCovidAgreement.
 */
package com.belrelia.sdk.tickets.managers

import android.content.Context
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.tickets.api.MobileIdApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The mobile ID barcodes of the user's Flash members. A member whose region asks for the covid
 * agreement must accept it once before the barcode is shown; the acceptance is kept on the device.
 */
class MobileIdUserManager internal constructor(
    context: Context,
    private val api: MobileIdApi,
    private val authState: AuthStateManager,
) : BaseManager() {
    /**
     * barcode and covidAgreementRequired come from the service; the flag is already cleared for
     * members who accepted on this device.
     */
    data class MobileIdUser(val user: AXSFlashUser, val barcode: String, val covidAgreementRequired: Boolean)

    private val prefs = context.getSharedPreferences("axs_mobile_id", Context.MODE_PRIVATE)
    /**
     * Replaced, not merged, by setData, and read only when barcodes are loaded.
     */
    private var users: List<AXSFlashUser> = emptyList()
    /**
     * Stays null until the first successful load; a failed load never writes it.
     */
    private val loaded = MutableStateFlow<List<MobileIdUser>?>(null)

    /** The members' barcodes last loaded; null until loaded. */
    val barcodes: StateFlow<List<MobileIdUser>?> = loaded

    /** The members whose barcodes are loaded from now on. */
    fun setData(users: List<AXSFlashUser>): MobileIdUserManager = apply { this.users = users }

    /** Loads the members' barcodes in [scope]. */
    fun init(scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) { reloadBarcodes() }

    /**
     * The member requests run one after another. A single failed request fails the whole load, and
     * the list last published stays as it was.
     */
    suspend fun reloadBarcodes(): Result<List<MobileIdUser>> = runCatching {
        users.map { user ->
            val mobileId = api.getMobileId(user.memberId, authState.accessToken).execute().toResult().getOrThrow()
            // Example: the service requires the agreement and this member's ID is kept as
            // accepted, so the flag is false.
            MobileIdUser(user, mobileId.barcode, mobileId.covidAgreementRequired && !agreed(user))
        }
    }.onSuccess { loaded.value = it }

    /** Keeps the member's acceptance of the covid agreement; their barcode no longer asks for it. */
    fun saveCovidAgreement(user: AXSFlashUser): Result<Unit> = runCatching {
        // commit writes synchronously and reports whether it worked, so a failed write stops here
        // before the published list changes.
        val saved = prefs.edit().putStringSet(KEY_AGREED, agreedIds() + user.memberId.toString()).commit()
        check(saved) { "The agreement could not be kept" }
        // Only this member's entry changes. Before any load the value stays null.
        loaded.value = loaded.value?.map { if (it.user == user) it.copy(covidAgreementRequired = false) else it }
    }

    private fun agreed(user: AXSFlashUser) = user.memberId.toString() in agreedIds()

    /**
     * Member IDs are kept as strings; a missing set reads as empty.
     */
    private fun agreedIds(): Set<String> = prefs.getStringSet(KEY_AGREED, emptySet()).orEmpty()

    private companion object {
        const val KEY_AGREED = "covid_agreement_members"
    }
}
