/*
 * Exposes JWT loading as an AXSPendingResult whose block turns the repository's AXSCall into a
 * result; AXSLogin's init executes it.
 */
package com.belrelia.sdk.login.managers

import com.belrelia.sdk.login.api.LoginRepository
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager

internal class LoginManager(private val repository: LoginRepository) : BaseManager() {

    fun loadJwtToken(): AXSPendingResult<String> {
        return AXSPendingResult {
            repository.getJwtToken()
                .toResult()
        }
    }
}
