/*
 * Hosts the interactive POI map as a Compose view whose content receives the navigation args,
 * PoiMapViewModel, navigator and the activity-shared DataViewModel. A local web client is attached
 * for the item whenever the view is created, and its callback sends ResetAction. Pausing sends
 * ClearAction then ResetAction, and destroying the view sends ClearAction once more.
 */
package com.synotec.maps.interactive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.firebase.messaging.PaletteViewPainter
import compose.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.Navigator
import poi.ClearAction
import app.maps.PoiMapViewModel
import poi.ResetAction
import shared.DataViewModel
import webclient.LocalWebClientFactory

@AndroidEntryPoint
class InteractiveMapFragment : Fragment() {
    @Inject
    lateinit var viewPainter: PaletteViewPainter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var localWebClientFactory: LocalWebClientFactory

    private val vm by activityViewModels<DataViewModel>()
    private val args: PoiScreenArgs by navArgs()

    private val viewModel by viewModels<PoiMapViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on each view creation, so a recreated view attaches again for the same item.
        localWebClientFactory.attach(this, args.item) {
            viewModel.onAction(ResetAction)
        }
        return createComposeView {
            InteractiveMapContent(args, viewModel, navigator, vm)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clear and reset the web view
        viewModel.onAction(ClearAction)
        viewModel.onAction(ResetAction)
    }

    override fun onDestroyView() {
        // Sent before super.onDestroyView(), while the view still exists.
        viewModel.onAction(ClearAction)
        super.onDestroyView()
    }
}
