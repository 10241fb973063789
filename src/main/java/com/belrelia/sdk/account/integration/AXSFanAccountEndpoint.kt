/*
 * An activity result contract that starts the SDK sign-in activity and turns its result code into
 * a Boolean.
 */
package com.belrelia.sdk.account.integration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity

/**
 * The SDK's fan account entry: the fan account needs a signed-in AXS user, so it opens the SDK's
 * sign-in; the result is whether the sign-in succeeded.
 */
class AXSFanAccountEndpoint : ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, AXSSignInActivity::class.java)

    /**
     * Only RESULT_OK gives true. A cancel or any other code gives false, and the returned intent
     * is not read.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
