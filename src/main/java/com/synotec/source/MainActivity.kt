/*
 * Hosts the main screen and turns its lifecycle into events for appViewModel: CREATED on each
 * create, and RESTARTED on a start that follows a stop or a restore from saved state. The launch
 * intent and later new intents go to navigationViewModel. Coroutines that run only while the
 * activity is STARTED read the view-model streams: app state can show the update dialog or report
 * the first full draw, navigation state sets content visibility and starts pending intents or
 * linked-item navigation, and axsViewModel routing opens activities. The restored and stopped
 * flags are shared by onCreate, onStart, onStop and onResume.
 */
package com.synotec.source

import analytics.AnalyticsManager
import Hc.AlertManager
import J5.AxsViewModel
import P7.NavigationViewModel
import P7.NewMainActions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.synotec.source.appupdate.ui.AppUpdateFragment
import com.synotec.source.databinding.ActivityNewMainBinding
import com.google.firebase.messaging.PaletteViewPainter
import d8.AppEvent
import d8.AppViewModel
import dagger.hilt.android.AndroidEntryPoint
import f6.PermissionObserver
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.session2.SessionEventHub
import v4.Priority
import app.sync2.AdsProvider
import app.dialog.popup.DefaultPopupDialog

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Screen name that onCreate passes to analyticsManager.trackScreen.
         */
        const val EVENT_SCREEN_NAME = "MainActivity"
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var featureFlags: AdsProvider

    @Inject
    lateinit var settingsProvider: Priority

    @Inject
    lateinit var pushMessaging: PaletteViewPainter

    @Inject
    lateinit var sessionManager: DefaultPopupDialog

    @Inject
    lateinit var permissionObserver: PermissionObserver

    @Inject
    lateinit var refreshNotifier: SessionEventHub

    private lateinit var binding: ActivityNewMainBinding

    private val axsViewModel: AxsViewModel by viewModels()

    private val appViewModel: AppViewModel by viewModels()

    private val navigationViewModel: NavigationViewModel by viewModels()

    /**
     * True when onCreate got saved state. onResume clears it, and onStart reads it to decide on a
     * RESTARTED event.
     */
    private var restored = false

    /**
     * Set by onStop and cleared by onResume. Example: on first launch both flags are false, so
     * onStart sends nothing; after leaving and returning, onStop sets stopped, onStart sends
     * RESTARTED, and onResume clears it.
     */
    private var stopped = false

    private val lazyObserver =
        lazy {
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    if (stopped || restored) {
                        appViewModel.onAppEvent(
                            AppEvent.RESTARTED,
                        )
                    }
                }

                override fun onStop(
                    owner: LifecycleOwner,
                ) {
                    stopped = true
                }

                override fun onResume(owner: LifecycleOwner) {
                    restored = false
                    stopped = false
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity sends RESTARTED on its first onStart, even though it was never
        // stopped in this instance.
        restored = savedInstanceState != null
        binding = ActivityNewMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AlertManager.visible = false
        analyticsManager.trackScreen(EVENT_SCREEN_NAME, null)
        // Matched by removeObserver in onDestroy, so each instance adds and removes the same
        // observer once.
        lifecycle.addObserver(permissionObserver.lifecycleObserver)
        // On API 35 and up, this drops the listener on olContainer and gives contentContainer a
        // listener that returns the insets unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.olContainer.setOnApplyWindowInsetsListener(null)
            ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { _, windowInsets ->
                windowInsets
            }
        }
        val refresh: () -> Unit = {
            appViewModel.onAppEvent(
                AppEvent.RESTARTED,
            )
        }
        refreshNotifier.launchAction(lifecycleScope) { refresh() }
        // Run once right away, then again on every refresh notification.
        refresh.invoke()
        // Takes a copy of restored now, because onResume later resets the field; the
        // draw-reporting collector below keeps this value.
        val wasRestored = restored
        // Sent after the immediate refresh above, so each create delivers RESTARTED first and then
        // CREATED.
        appViewModel.onAppEvent(
            AppEvent.CREATED,
        )
        val appState = appViewModel.state
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the block on stop and runs it again on start, so
            // collection starts over each time the activity returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                appState.collect { state ->
                    if (state.updateRequired) {
                        // A new AppUpdateFragment is shown, with no tag, for each collected state
                        // that has updateRequired set.
                        AppUpdateFragment().show(supportFragmentManager, null)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                appState.collect { state ->
                    if (!wasRestored && state.isReady) {
                        // Reported only for a fresh launch, not a restored one, and only once the
                        // state says isReady.
                        reportFullyDrawn()
                    }
                }
            }
        }
        // The launch intent is passed on every create, including recreation. Later intents arrive
        // through onNewIntent as NewIntentReceived.
        navigationViewModel.onAction(
            NewMainActions.IntentReceived(
                intent,
            ),
        )
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs again each time the activity reaches STARTED, so the refresh repeats on
                // every return to the foreground.
                axsViewModel.refresh()
            }
        }
        val navigationState = navigationViewModel.uiState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationState.collect { state ->
                    binding.contentContainer.isVisible = state.showContent
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null pendingIntent starts nothing.
                navigationState.collect { state ->
                    state.pendingIntent?.let { startActivity(it) }
                }
            }
        }
        // An item link received while the app runs opens its screen as the launch link's item opens.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses the nav controller hosted in contentContainer.
                navigationViewModel.linkedItemDirections.collect { findNavController(R.id.contentContainer).navigate(it) }
            }
        }
        val routing = axsViewModel.routing
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each class emitted by routing is opened as an explicit intent from this
                // activity.
                routing.collect { destination ->
                    startActivity(Intent(this@MainActivity, destination))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addObserver from onCreate.
        lifecycle.removeObserver(
            permissionObserver.lifecycleObserver,
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigationViewModel.onAction(
            NewMainActions.NewIntentReceived(
                intent,
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        // Clearing both flags here means the next onStart sends RESTARTED only if onStop runs in
        // between.
        restored = false
        stopped = false
    }

    override fun onStart() {
        super.onStart()
        // Same rule as the flags' comments: a start after a stop, or the first start after a
        // restore, sends RESTARTED.
        if (stopped || restored) {
            appViewModel.onAppEvent(
                AppEvent.RESTARTED,
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks the stop so the following onStart counts as a restart.
        stopped = true
    }
}
