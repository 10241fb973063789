/*
 * Sends the user through the fan-account contract and then closes. On first create, ensureSignedIn
 * either calls onFanEvent and finishes at once through onLaunch, or launches AXSFanAccountEndpoint
 * with Unit through onLoginRequired. In the second case the same onFanEvent-then-finish runs when
 * the contract returns, so both paths notify fanAccountViewModel before finishing.
 */
package com.synotec.source.axs

import com.synotec.source.axs.AxsManager
import R5.FanAccountViewModel
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import com.belrelia.sdk.account.integration.AXSFanAccountEndpoint
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AxsFanAccountActivity : AppCompatActivity() {

    @Inject
    lateinit var axsManager: AxsManager

    private val fanAccountViewModel: FanAccountViewModel by viewModels()

    /**
     * The contract takes Unit as input, and its output is not read by the callback.
     */
    private val fanAccountLauncher =
        registerForActivityResult(
            AXSFanAccountEndpoint(),
        ) {
            fanAccountViewModel.onFanEvent()
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreation skips the check, so the contract is not launched a second time while a result
        // is pending.
        if (savedInstanceState == null) {
            axsManager.ensureSignedIn(
                onLaunch = {
                    fanAccountViewModel.onFanEvent()
                    finish()
                },
                onLoginRequired = {
                    fanAccountLauncher.launch(
                        Unit,
                    )
                },
            )
        }
    }
}
