/*
 * Hosts the paging tutorial as a Compose screen. onCreateView first records a screen view named
 * "TutorialFragment" through the injected AnalyticsManager, then returns a Compose view that
 * renders PagingTutorialScreen with the navigation arguments.
 */
package com.synotec.source.tutorial.ui.paging

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import compose.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import paging.PagingTutorialFragmentArgs

@AndroidEntryPoint
internal class PagingTutorialFragment : Fragment() {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val viewModel by navArgs<PagingTutorialFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The tracking sits in onCreateView, so it fires each time the view is recreated, not once
        // per fragment.
        analyticsManager.trackScreen("TutorialFragment", null)

        return createComposeView {
            PagingTutorialScreen(
                viewModel = viewModel,
            )
        }
    }
}
