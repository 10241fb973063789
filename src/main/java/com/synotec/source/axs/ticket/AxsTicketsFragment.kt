/*
 * Gates the SDK's tickets or account UI behind sign-in. onCreate starts the feature-flag load and
 * checks sign-in. When signed in, it sets signedIn. When signed out, it launches the SDK's sign-in
 * activity, whose result checks again and either sets signedIn or navigates up. The Compose view
 * built in onCreateView renders nothing until signedIn is true, then shows the account or the
 * tickets inside the SDK's Koin context. For tickets, a lifecycle-bound collector watches the auth
 * state and leaves when a signed-in session drops.
 */
package com.synotec.source.axs.ticket

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import com.belrelia.sdk.auth.legacy.state.AuthRequirementsState
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.tickets.AXSTickets
import com.synotec.presents.data.model.Item
import com.synotec.source.axs.AxsManager
import compose.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.koin.compose.KoinContext

/**
 * An `axstickets` item's screen: the SDK's tickets (the AXS user's upcoming orders, then each
 * order's pages) in the SDK's container. Signed out, the SDK's sign-in opens first; the tickets show
 * once it returns signed in, else the screen goes back. An `axsaccount` item shows the SDK's account
 * (its landing with the signed-in profile, then its pages) in their place, behind the same sign-in.
 */
@AndroidEntryPoint
class AxsTicketsFragment : Fragment() {

    @Inject
    lateinit var axsManager: AxsManager

    /**
     * Created with the fragment and reused when the view is recreated.
     */
    private val tickets = AXSTickets()

    /**
     * Compose state, so flipping it recomposes the view built in onCreateView. It starts false,
     * and the screen stays blank until a check passes.
     */
    private val signedIn = mutableStateOf(false)

    /**
     * Lazy, so the arguments are read only once the fragment is in use. A missing item or any
     * other type counts as tickets, while missing arguments throw.
     */
    private val account by lazy { BundleCompat.getParcelable(requireArguments(), "item", Item::class.java)?.itemType == "axsaccount" }

    /**
     * Registered in a field initialiser, which meets the rule that launchers be registered before
     * the fragment is created.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored and the SDK's own state decides, so backing out of
            // sign-in leaves the screen.
            axsManager.ensureSignedIn(onLaunch = { signedIn.value = true }, onLoginRequired = { findNavController().navigateUp() })
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK's feature flags (from its regions' locales) load as its screens open, the AXS hosts set by then.
        lifecycleScope.launch { AXSSdk.get<FeatureFlagManager>().init() }
        axsManager.ensureSignedIn(
            onLaunch = { signedIn.value = true },
            onLoginRequired = { signInLauncher.launch(Intent(requireContext(), AXSSignInActivity::class.java)) },
        )
        // A sign-out on the tickets' screens (Your events' Sign out) goes back too; the account shows its page signed out.
        if (!account) lifecycleScope.launch {
            // Collection stops while the fragment is below STARTED and restarts when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AXSSdk.get<AuthStateManager>().authRequirements.collect {
                    // Checking signedIn first skips states seen before sign-in completed, such as
                    // the signed-out state present while the sign-in activity is up.
                    if (signedIn.value && it !is AuthRequirementsState.AllRequirementsPassed) {
                        // Reset before navigating, so a repeated signed-out emission does not
                        // navigate up twice.
                        signedIn.value = false
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView {
            // KoinContext supplies the SDK's Koin instance to the SDK composables below it.
            if (signedIn.value) KoinContext(AXSSdk.getKoin()) {
                if (account) AXSSdk.account.Show(null) else tickets.Show(null)
            }
        }
}
