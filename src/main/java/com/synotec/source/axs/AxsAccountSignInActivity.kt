/*
 * Opens AXSSignInActivity for a result and finishes this activity when any result comes back. On
 * first create it calls axsManager.ensureSignedIn, and both the onLaunch and onLoginRequired
 * callbacks launch the same sign-in screen.
 */
package com.synotec.source.axs

import com.synotec.source.axs.AxsManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AxsAccountSignInActivity : AppCompatActivity() {

    @Inject
    lateinit var axsManager: AxsManager

    /**
     * Registered in a field initializer so registration happens before the activity starts. The
     * result code and data are not read.
     */
    private val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first create; a recreated activity launches nothing and waits for the pending
        // result on the re-registered launcher.
        if (savedInstanceState == null) {
            axsManager.ensureSignedIn(
                onLaunch = {
                    signInLauncher.launch(
                        Intent(this, AXSSignInActivity::class.java),
                    )
                },
                onLoginRequired = {
                    signInLauncher.launch(
                        Intent(this, AXSSignInActivity::class.java),
                    )
                },
            )
        }
    }
}
