/*
 * Opens AXSSignUpActivity for a result and finishes once any result, success or cancel, comes
 * back. No sign-in check runs before it launches.
 */
package com.synotec.source.axs

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.belrelia.sdk.auth.legacy.integration.AXSSignUpActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AxsCreateAccountActivity : AppCompatActivity() {

    /**
     * Must be registered before the activity starts, which a field initializer ensures. The
     * returned result is not inspected.
     */
    private val signUpLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches sign-up only on first create; a recreated activity awaits the pending result.
        if (savedInstanceState == null) {
            signUpLauncher.launch(
                Intent(this, AXSSignUpActivity::class.java),
            )
        }
    }
}
