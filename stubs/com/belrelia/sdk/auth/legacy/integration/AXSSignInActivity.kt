// Stand-in for the SDK's sign-in screen host, whose screens and sign-in service are not in the
// tree: it shows nothing and finishes cancelled, so no user is signed in.
package com.belrelia.sdk.auth.legacy.integration

import android.app.Activity
import android.os.Bundle

class AXSSignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
