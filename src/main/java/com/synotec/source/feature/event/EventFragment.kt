/*
 * A fragment that shows an event page in a WebView for the item passed in navigation arguments. On
 * view creation it tracks the screen and sets up the toolbar with favorites and navigation. It
 * then configures the web client, chrome client, zoom and a JavaScript bridge backed by
 * EventsViewModel, and applies the background. The progress bar is hidden on the first label the
 * view model emits, and session refresh events are forwarded to that view model.
 */
package com.synotec.source.feature.event

import analytics.AnalyticsManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import background.BackgroundImageProvider
import com.synotec.source.R
import com.synotec.source.databinding.FragmentEventBinding
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventFragmentArgs
import app.event.EventsViewModel
import extensions.observeRefresh
import javax.inject.Inject
import jsbridge.JsInterface
import navargs.NavigationTypeProvider
import navigator.Navigator
import v4.PaletteColor as AegColor
import v4.ColorPalette as AegColorPalette
import presents.ItemProvider
import presents.PresentsViewModel
import app.session2.SessionEventHub
import app.config.EnableZoomKey
import viewbinding.FragmentViewBindingDelegate
import webchrome.EventWebChromeClient
import webclient.LocalWebClientFactory
import webview.preventZoom
import webview.setLayerTypeToSoftware

@AndroidEntryPoint
class EventFragment : Fragment(R.layout.fragment_event) {

    private val binding by FragmentViewBindingDelegate(FragmentEventBinding::class.java, this)
    /**
     * Despite its name, this holds navigation arguments rather than a view model. Both item and
     * navigationType are read from it.
     */
    private val stateViewModel: EventFragmentArgs by navArgs()
    private val eventsViewModel: EventsViewModel by viewModels()
    /**
     * Scoped to the activity, so its favorites state is shared with other fragments in the same
     * activity.
     */
    private val favoritesViewModel: PresentsViewModel by activityViewModels()

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var localWebClientFactory: LocalWebClientFactory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var refreshNotifier: SessionEventHub

    @Inject lateinit var navigator: Navigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = stateViewModel.item
        analyticsManager.trackScreen(item.title, item.itemType)

        binding.toolbar.setup(
            favoritesViewModel,
            this,
            item,
            NavigationTypeProvider(stateViewModel.navigationType),
            null,
            ItemProvider(item),
            navigator::navigateToPresentsFromEventPage,
        )

        binding.pb.indeterminateTintList =
            ColorStateList.valueOf(aegColorPalette.getColor(AegColor.ACCENT))

        binding.wv.apply {
            // The factory gets the fragment, the item and a back action before create is called.
            // The action routes through the activity's back dispatcher, the same path a system
            // back press takes.
            localWebClientFactory.setup(this@EventFragment, item) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            webViewClient = localWebClientFactory.create()
            webChromeClient = EventWebChromeClient(binding.root, binding.wv)

            setLayerTypeToSoftware()
            settings.preventZoom(EnableZoomKey.valueFor(item, null))
            isHorizontalScrollBarEnabled = false
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

            // Page scripts reach the bridge as a global object named "Android".
            addJavascriptInterface(JsInterface(eventsViewModel, binding.wv), "Android")
        }

        backgroundImageProvider.applyBackground(item, stateViewModel.navigationType, view)

        eventsViewModel.label.observe(viewLifecycleOwner) {
            // The first label emission hides the progress bar, whatever it holds. Nothing here
            // shows it again.
            binding.pb.visibility = View.GONE
        }

        // Each refresh event from the session hub asks the view model to refresh.
        observeRefresh(refreshNotifier) { eventsViewModel.onRefreshRequested() }
    }
}
