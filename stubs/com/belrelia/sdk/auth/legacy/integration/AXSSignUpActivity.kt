// Stand-in for the SDK's account creation screen host, whose screens and sign-up service are not
// in the tree: it shows nothing and finishes cancelled, so no account is created.
package com.belrelia.sdk.auth.legacy.integration

import android.app.Activity
import android.os.Bundle

class AXSSignUpActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
