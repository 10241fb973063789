/*
 * Checks sign-in through axsManager.ensureSignedIn. onLaunch finishes at once, and onLoginRequired
 * opens AXSSignInActivity and finishes when any result returns. The first create also tracks the
 * screen view, and every create makes another ensureSignedIn call that only supplies onLaunch.
 */
package com.synotec.source.axs

import analytics.AnalyticsManager
import com.synotec.source.axs.AxsManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AxsActivity : AppCompatActivity() {

    companion object {
        /**
         * Screen name passed to analyticsManager.trackScreen on first create.
         */
        const val EVENT_SCREEN_NAME = "AxsActivity"
    }

    @Inject
    lateinit var axsManager: AxsManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Registered at construction so onCreate's onLoginRequired path can launch it. The result
     * contents are ignored.
     */
    private val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            axsManager.ensureSignedIn(
                onLaunch = {
                    finish()
                },
                onLoginRequired = {
                    signInLauncher.launch(
                        Intent(this, AXSSignInActivity::class.java),
                    )
                },
            )
            // Tracked only on first create, so recreation after a configuration change logs no
            // second view.
            analyticsManager.trackScreen(EVENT_SCREEN_NAME, null)
        }
        axsManager.ensureSignedIn(
            onLaunch = {
                finish()
            },
        )
    }
}
