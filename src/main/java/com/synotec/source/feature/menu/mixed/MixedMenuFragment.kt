/*
 * Displays a mixed menu for one navigation item, with a toolbar carrying an inbox action, a search
 * bar, a progress bar and a RecyclerView. onViewCreated first tracks the screen and forwards an
 * optional anchor from the navigation params to MixedMenuViewModel. It then wires search and the
 * local web client to that view model and builds a MixedMenuAdapter with callbacks for login,
 * inbox, scrolling and live-now links. The view model's uiItems flow feeds the adapter for as long
 * as the view lives. Each refresh from the injected SessionEventHub calls init(item) again to
 * rebuild the menu.
 */
package com.synotec.source.feature.menu.mixed

import analytics.AnalyticsManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import viewbinding.FragmentViewBindingDelegate
import com.synotec.source.R
import com.synotec.source.databinding.FragmentMixedMenuBinding
import com.google.firebase.messaging.PaletteViewPainter
import content.ContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeRefresh
import fonts.FontsProvider
import inbox.InboxRepository
import inbox.InboxToolbarAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import background.BackgroundImageProvider
import ui.ContentRepository
import menuadapter.MixedMenuAdapter
import mixedmenu.AnchorEvent
import mixedmenu.MixedMenuFragmentArgs
import mixedmenu.MixedMenuViewModel
import navigation.AppNavigator
import v4.ColorPalette as AegColorPalette
import v4.PaletteColor
import app.session2.SessionEventHub
import session.SessionProvider
import domain.AppDomainSettingsProvider
import topbars.TopBarsScrollManager
import webclient.LocalWebClientFactory

@AndroidEntryPoint
class MixedMenuFragment : Fragment(R.layout.fragment_mixed_menu) {

    @Inject
    lateinit var aegColorPalette: AegColorPalette
    @Inject
    lateinit var fontsProvider: FontsProvider
    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter
    @Inject
    lateinit var localWebClientFactory: LocalWebClientFactory
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider
    @Inject
    lateinit var topBarsScrollManager: TopBarsScrollManager
    @Inject
    lateinit var refreshNotifier: SessionEventHub
    @Inject
    lateinit var adsProvider: AppDomainSettingsProvider
    @Inject
    lateinit var inboxRepository: InboxRepository
    @Inject
    lateinit var navigator: AppNavigator
    @Inject
    lateinit var contentRepository: ContentRepository
    @Inject
    lateinit var sessionProvider: SessionProvider

    /**
     * Scoped to this fragment through viewModels(), so the toolbar gets a ContentViewModel of its
     * own here.
     */
    private val itemViewModel: ContentViewModel by viewModels()

    private val menuViewModel: MixedMenuViewModel by viewModels()

    private val binding: FragmentMixedMenuBinding by FragmentViewBindingDelegate(FragmentMixedMenuBinding::class.java, this)

    private val navArgs by navArgs<MixedMenuFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = navArgs.item
        analyticsManager.trackScreen(item.title, item.itemType)

        // Runs only when both navigationParams and its anchor are present; the anchor becomes an
        // integer AnchorEvent sent before any items are collected.
        navArgs.navigationParams?.anchor
            ?.toInt()
            ?.let { menuViewModel.onEvent(AnchorEvent(it)) }

        // Toolbar
        val toolbarNavigationType = navArgs.navigationType
        // Passed to the toolbar as its action; its callback opens the inbox through the navigator.
        val inboxAction = InboxToolbarAction(requireContext(), inboxRepository) {
            navigator.openInbox(this)
        }
        val appNavigator = navigator
        binding.toolbar.setup(
            itemViewModel,
            this,
            item,
            { toolbarNavigationType },
            inboxAction,
            { item },
            { appNavigator.navigateUp() }
        )

        // Search bar
        val onSearch: (String) -> Unit = { query -> menuViewModel.search(query) }
        // Search queries go straight to menuViewModel.search; the injected domain settings are
        // passed to the search bar here.
        binding.searchBar.setup(item, adsProvider, aegColorPalette, onSearch)

        // The local web client for this item reloads the menu through the view model.
        localWebClientFactory.register(this, item) { menuViewModel.reload() }

        val menuBinding = binding
        // Tints the indeterminate progress bar with the palette's ACCENT colour.
        menuBinding.progressBar.indeterminateTintList =
            ColorStateList.valueOf(aegColorPalette.getColor(PaletteColor.ACCENT))

        backgroundImageProvider.applyBackground(navArgs.item, navArgs.navigationType, binding.root)

        // Recyclerview
        menuBinding.recyclerView.adapter = MixedMenuAdapter(
            localWebClientFactory,
            aegColorPalette,
            paletteViewPainter,
            fontsProvider,
            { navigator.openLogin(this) },
            {
                // Reports the menu notifications click to the inbox repository before navigating
                // to the inbox.
                inboxRepository.onNotificationsItemClickedOnMenu()
                navigator.openInbox(this)
            },
            { position: Int -> menuBinding.recyclerView.scrollToPosition(position) },
            ::onLiveNowClick,
            analyticsManager
        )

        // Collection is tied to the view lifecycle; the cast depends on the adapter assigned just
        // above.
        viewLifecycleOwner.lifecycleScope.launch {
            menuViewModel.uiItems.collect {
                (binding.recyclerView.adapter as MixedMenuAdapter).submitList(it)
            }
        }

        // Only the toolbar and search bar follow this RecyclerView's scrolling, keyed by the item
        // id.
        topBarsScrollManager.attach(
            item.id,
            binding.recyclerView,
            listOf<ConstraintLayout>(binding.toolbar, binding.searchBar)
        )

        // Reloads the menu whenever a refresh is requested
        observeRefresh(refreshNotifier) { menuViewModel.init(item) }
    }

    /**
     * Target of the adapter's live-now callback, which hands the link to the navigator.
     */
    private fun onLiveNowClick(link: String) {
        navigator.openLiveNow(this, link)
    }
}
