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
     * Finishes on any sign-up result, cancelled or not.
     */
    private val signUpLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create with no saved-state check, so recreation launches sign-up again.
        signUpLauncher.launch(
            Intent(this, AXSSignUpActivity::class.java),
        )
    }
}
