// Stand-in for the legacy sign-in's Plus ID manager, whose service is not known here: every status
// check fails.
package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.managers.AXSPendingResult

internal class PlusIDManager {
    /** Whether the Plus ID user has an account. */
    fun checkPlusIdStatus(user: AXSPlusIdUser): AXSPendingResult<Boolean> =
        AXSPendingResult.failure(Throwable("The Plus ID service is not available"))
}
