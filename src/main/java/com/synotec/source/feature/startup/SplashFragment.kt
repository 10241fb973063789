/*
 * Splash screen that blocks back navigation. Unless its arguments ask to hide it, it tells the
 * activity-scoped splash view model the view exists and then navigates to each destination that
 * view model emits.
 */
package com.synotec.source.feature.startup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.synotec.source.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import splash.SplashAction
import splash.SplashBackPressedCallback
import splash.SplashFragmentArgs
import splash.SplashViewModel

@AndroidEntryPoint
internal class SplashFragment : Fragment(R.layout.fragment_splash) {

    private val viewModel: SplashViewModel by activityViewModels()
    private val args: SplashFragmentArgs by navArgs()

    /**
     * Constructed enabled, so back presses are consumed from the moment it is registered.
     */
    private val backPressedCallback = SplashBackPressedCallback(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner means the callback only acts while the fragment
        // is started, and it is removed when the fragment is destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hideSplashScreen = args.hideSplashScreen
        // When hideSplashScreen is true, no action is sent and no events are collected, so this
        // fragment never navigates away by itself.
        if (hideSplashScreen) return
        viewModel.onAction(SplashAction.ViewCreated)
        val events = viewModel.events
        // Uses the fragment's scope, not the view's, so collection continues until the fragment
        // itself is destroyed.
        lifecycleScope.launch {
            events.collect { event ->
                findNavController().navigate(event.directions)
            }
        }
    }

}
