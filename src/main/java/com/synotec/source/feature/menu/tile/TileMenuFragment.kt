/*
 * Shows the tiles of the menu item from the navigation arguments in a RecyclerView, under a
 * weekend bar, a header bar and a search bar. onViewCreated sets everything up in one pass:
 * analytics, palette and background styling, refresh handling, search, the TileAdapter with its
 * callbacks, and coroutines tied to the view lifecycle. Tiles reach the adapter by combining the
 * view model's tiles and searchQuery flows. Tiles the view model reports as opened go to the
 * navigator. The item's LiveUpdatesSetting decides whether refresh events reload plainly or live.
 */
package com.synotec.source.feature.menu.tile

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.sync2.AdsProvider
import background.BackgroundImageProvider
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.core.ui.weekendBar.WeekendBar
import com.synotec.source.databinding.FragmentTileMenuBinding
import com.google.firebase.messaging.PaletteViewPainter
import com.reddit.indicatorfastscroll.FastScrollerView
import content.ContentLoader
import app.list.FastScrollerProvider
import itemkinds.ItemKinds
import itemsettings.ItemSettings
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import listdecor.RecyclerDecorator
import mainmenu.ItemClickHandler
import mainmenu.MainViewModel
import menubase.BaseFragment
import navigation.Navigator
import extensions.observeRefresh
import v4.ColorPalette as AegColorPalette
import app.sync2.ProductRepository
import app.session2.SessionEventHub
import scrolling.ScrollStyler
import settings.FavoritesSetting
import settings.LiveUpdatesSetting
import settings.ScrollIndicatorSetting
import tileadapter.TileAdapter
import tilemenu.TileMenuFragmentArgs
import tiles.TileData
import app.favorites.ItemSearch
import app.favorites.TileMenuViewModel
import topbars.TopBarsScrollManager
import viewbinding.FragmentViewBindingDelegate
import webclient.LocalWebClientFactory

/**
 * Through FastScrollerProvider, hands out the fast scroller from its own layout's binding.
 */
class TileMenuFragment : BaseFragment(1, R.layout.fragment_tile_menu), FastScrollerProvider {
    val binding: FragmentTileMenuBinding by FragmentViewBindingDelegate(FragmentTileMenuBinding::class.java, this)

    /**
     * Every lateinit field below must be assigned before it is read, because reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var aegColorPalette: AegColorPalette
    lateinit var paletteViewPainter: PaletteViewPainter
    lateinit var analyticsManager: AnalyticsManager
    lateinit var backgroundImageProvider: BackgroundImageProvider
    lateinit var contentLoader: ContentLoader
    lateinit var localWebClientFactory: LocalWebClientFactory
    lateinit var topBarsScrollManager: TopBarsScrollManager
    lateinit var productRepository: ProductRepository
    lateinit var refreshNotifier: SessionEventHub
    lateinit var secondaryWebClientFactory: LocalWebClientFactory
    lateinit var appDomainSettingsProvider: AdsProvider
    lateinit var navigator: Navigator

    /**
     * This view model is scoped to the hosting activity, so other fragments of that activity share
     * the same MainViewModel instance, while the TileMenuViewModel below belongs to this fragment
     * alone.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    val viewModel by viewModels<TileMenuViewModel>()
    /** The view model, as the menu's actions name it. */
    val tileViewModel get() = viewModel
    val args by navArgs<TileMenuFragmentArgs>()

    override fun getFastScrollerView(): FastScrollerView {
        return binding.fastScroller
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only hiding dismisses the weekend bar's popup. If the view is already null, the ?. calls
        // skip the dismissal.
        if (hidden) {
            view
                ?.findViewById<WeekendBar>(R.id.weekend_bar_container)
                ?.dismissPopup()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = args.item

        analyticsManager
            .trackScreen(item.title, item.itemType)

        val tileIds = args.navigationType
        val tileNavigator = navigator

        // The navigation type is passed as a lambda, so the bar reads it only when it needs it.
        // Targets picked in the bar open through the navigator captured above.
        binding.weekendBar.bind(
            mainViewModel,
            this,
            item,
            { tileIds },
            null,
            ItemClickHandler(item),
            { target: Item ->
                tileNavigator.open(target)
            },
        )

        localWebClientFactory
            .attach(this, item) { homeScreenItem: Item ->
                navigator.nav(
                    this,
                    homeScreenItem,
                )
            }

        PaletteViewPainter.paint(paletteViewPainter, binding.root)

        backgroundImageProvider
            .applyBackground(
                args.item,
                args.navigationType,
                binding.root,
            )

        // With live updates on, refresh events call refreshLive and a live-update observer also
        // runs. Otherwise refresh events call refresh and nothing else.
        if (ItemSettings.isEnabled(item, LiveUpdatesSetting)) {
            observeRefresh(refreshNotifier) {
                viewModel.refreshLive(item)
            }

            // Tied to the view's lifecycle, so observation stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.observeLiveUpdates(item)
            }
        } else {
            observeRefresh(refreshNotifier) {
                viewModel.refresh(item)
            }
        }

        // Every query typed into the search bar is handed to viewModel.search.
        SearchBar
            .applyStyle(
                binding.searchBar,
                item,
                appDomainSettingsProvider,
                aegColorPalette,
            ) { query: String ->
                viewModel.search(query)
            }

        val recyclerView = binding.recyclerView

        RecyclerDecorator
            .decorate(recyclerView, item)

        ScrollStyler
            .style(
                this,
                recyclerView,
                aegColorPalette,
                ScrollIndicatorSetting.isEnabled(item, null),
            )

        // A new web client is created on each onViewCreated and given only to this adapter.
        val localWebClient = localWebClientFactory.createClient()
        val painter = paletteViewPainter
        val analyticsEvents = analyticsManager
        val onTileClick = { tile: Item ->
            viewModel.openTile(item, tile)
        }
        val favoritesEnabled = FavoritesSetting.isEnabled(item, null)
        // Long clicks are only offered for editable items or when favorites are enabled.
        val onTileLongClick =
            if (!ItemKinds.isEditable(item) && !favoritesEnabled) {
                null
            } else {
                { tile: Item ->
                    viewModel.toggleFavorite(tile)
                }
            }

        // A tap opens the tile through the view model, and a long click, when offered, toggles its
        // favorite. The third callback forwards the tile to onTileTouched.
        val adapter =
            TileAdapter(
                painter,
                localWebClient,
                onTileClick,
                onTileLongClick,
                { tile: Item ->
                    viewModel.onTileTouched(tile)
                },
                analyticsEvents,
            )

        recyclerView.adapter = adapter

        // Loading runs in its own coroutine, so it does not hold up the collection below, and both
        // coroutines are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadTiles(item)
        }
        // The loaded tiles, searched for the typed query, go to the adapter, again on each change of either.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tiles.combine(viewModel.searchQuery, ItemSearch(item, viewModel, 0))
                .collect { adapter.submitList((it as TileData?)?.items.orEmpty().map { tile -> tile.item }) }
        }
        // An opened tile opens its item's screen.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.openedTiles.collect { navigator.open(it) } }

        // Hands the list, together with the weekend, header and search bars, to the scroll
        // manager, keyed by item.id.
        topBarsScrollManager
            .attach(
                item.id,
                binding.recyclerView,
                listOf<ConstraintLayout>(
                    binding.weekendBar,
                    binding.headerBar,
                    binding.searchBar,
                ),
            )
    }
}
