/*
 * Shows a ticket page for the item passed in navigation arguments: a styled toolbar, a web view
 * whose client is configured for that item, and a proceed button. Clicks and every resume are sent
 * as actions to a fragment-scoped page view model. That view model's event flow is collected while
 * the view exists, and handleEvent turns each event into navigation. The toolbar shares an
 * activity-scoped view model, and the injected palette, fonts and background provider style the
 * screen.
 */
package com.synotec.source.axs.ticket

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import axsticket.AxsTicketAction
import axsticket.AxsTicketEvent
import axsticket.AxsTicketPageViewModel
import axsticket.AxsTicketViewModel

import background.BackgroundImageProvider

import com.synotec.source.axs.R
import com.synotec.source.axs.databinding.FragmentAxsTicketLandingBinding
import com.google.firebase.messaging.PaletteViewPainter

import dagger.hilt.android.AndroidEntryPoint

import destinations.ItemDestination
import destinations.NavOptionsDestination

import fonts.FontsProvider

import javax.inject.Inject

import kotlinx.coroutines.launch

import navigator.Navigator

import toolbarmenu.ToolbarMenu

import toolbarnav.NavigationTypeStyle

import toolbarstate.ItemTitle
import toolbarstate.ToolbarViewModel

import typography.applyTypeface

import v4.ColorPalette
import v4.PaletteColor

import viewbinding.FragmentViewBindingDelegate

import webchrome.FullscreenChromeClient

import webclient.LocalWebClientFactory

import websettings.allowForAxs
import websettings.applyWebViewDefaults

@AndroidEntryPoint
class AxsTicketLandingFragment : Fragment(R.layout.fragment_axs_ticket_landing) {
    /**
     * Navigation arguments; item and navigationType are read from here for the page load,
     * background, toolbar, web client and destinations.
     */
    private val landingViewModel: AxsTicketViewModel by navArgs()

    @set:Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @set:Inject
    lateinit var aegColorPalette: ColorPalette

    @set:Inject
    lateinit var fontsProvider: FontsProvider

    @set:Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @set:Inject
    lateinit var localWebClientFactory: LocalWebClientFactory

    @set:Inject
    lateinit var navigator: Navigator

    private val binding by FragmentViewBindingDelegate(FragmentAxsTicketLandingBinding::class.java, this)
    /**
     * Scoped to this fragment, while the toolbar view model below is scoped to the activity and so
     * shared beyond this screen.
     */
    private val pageViewModel: AxsTicketPageViewModel by viewModels()
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate rather than onViewCreated, so the item loads once per fragment instance
        // and not again when only the view is recreated.
        pageViewModel.loadItem(landingViewModel.item)
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, not only the first.
        pageViewModel.onAction(AxsTicketAction.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paletteViewPainter.paint(binding.root)
        backgroundImageProvider.applyBackground(landingViewModel.item, landingViewModel.navigationType, binding.root)
        binding.toolbar.setup(
            toolbarViewModel,
            this,
            null,
            NavigationTypeStyle(landingViewModel.navigationType),
            null,
            ItemTitle(landingViewModel.item),
            ToolbarMenu(3),
        )

        with(binding.ticketProceedToTicketmaster) {
            setBackgroundColor(aegColorPalette.colorOf(PaletteColor.BUTTON_BACKGROUND))
            setTextColor(aegColorPalette.colorOf(PaletteColor.BUTTON_TEXT))
            applyTypeface(fontsProvider.bold())
            // Clicks only become actions; any navigation that follows arrives later as an event
            // through handleEvent.
            setOnClickListener { pageViewModel.onAction(AxsTicketAction.ProceedClicked) }
        }

        val webView = binding.ticketWebview
        val wvc = localWebClientFactory

        // URLs the client passes to this callback are turned into ACTION_VIEW intents; the
        // callback ignores its second argument.
        wvc.configure(this, landingViewModel.item) { url, _ ->
            Intent(Intent.ACTION_VIEW, url.toUri())
        }
        webView.webViewClient = wvc.create()
        webView.webChromeClient = FullscreenChromeClient(binding.root, webView)
        webView.applyWebViewDefaults()
        webView.settings.allowForAxs(false)
        webView.isHorizontalScrollBarEnabled = false
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Collected in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and events never touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            pageViewModel.events.collect(::handleEvent)
        }
    }

    /**
     * ShowItem opens the item's destination and Finish pops the back stack through the injected
     * navigator, while Back goes up through the NavController directly.
     */
    fun handleEvent(event: AxsTicketEvent) {
        when (event) {
            AxsTicketEvent.ShowItem -> navigator(
                ItemDestination(landingViewModel.item, landingViewModel.navigationType)
            )
            // Pops the back stack up to and including the given destination.
            AxsTicketEvent.Finish -> navigator(NavOptionsDestination(
                NavOptions.Builder()
                    .setPopUpTo(2131427537, true)
                    .build()
            ))
            AxsTicketEvent.Back -> findNavController().navigateUp()
        }
    }
}
