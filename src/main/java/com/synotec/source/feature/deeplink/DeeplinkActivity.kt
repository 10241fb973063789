/*
 * An activity that passes its launching intent to Branch to start a fresh session, then closes
 * itself once Branch calls back, whether or not there is an error. Test mode is set on each start
 * from a stored setting that is read synchronously.
 */
package com.synotec.source.feature.deeplink

import android.os.Bundle
import branchio.BranchIoInitializer
import concurrency.blockingFirst
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity
import preferences.getSetting
import app.config.BranchTestingSetting

@AndroidEntryPoint
class DeeplinkActivity : AppCompatActivity() {

    @Inject lateinit var branchIoInitializer: BranchIoInitializer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val branchIoInitializer = branchIoInitializer
        val intent = intent
        val onSuccess = { finish() }
        val onFailure = { finish() }
        // Added before init so that Branch starts a new session for this link instead of reusing
        // an existing one.
        intent.putExtra("branch_force_new_session", true)
        // Blocks until the setting emits its first value. Only an explicit true enables test mode;
        // false or null disables it.
        if (blockingFirst(getSetting(branchIoInitializer.settingsRepository, BranchTestingSetting.instance, null)) == true) {
            Branch.enableTestMode()
        } else {
            Branch.disableTestMode()
        }
        Branch.sessionBuilder(this)
            .withCallback(
                Branch.BranchUniversalReferralInitListener { _, _, error ->
                    if (error == null) onSuccess() else onFailure()
                }
            )
            .withData(intent.data)
            .init()
    }
}
