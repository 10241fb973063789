/*
 * Displays a scrollable lineup for one navigation item, with a toolbar, a search bar and a weekend
 * bar above a RecyclerView that can be fast-scrolled. onViewCreated reads the item from the
 * fragment arguments, styles the background and tracks the screen. It then wires the toolbar, the
 * search bar and the adapter to LineupListViewModel, whose items flow feeds the adapter's
 * submitList. Scroll position is kept in three steps: onStop snapshots the layout manager state
 * into savedListState, onSaveInstanceState copies that snapshot into the outgoing bundle, and the
 * next onViewCreated restores it after items arrive. Item clicks and the view model's open events
 * both open their target modally, passing the current item along.
 */
package com.synotec.source.feature.menu.list.lineup

import analytics.AnalyticsManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.FragmentViewBindingDelegate
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.R
import com.synotec.source.core.ui.weekendBar.WeekendBar
import com.synotec.source.databinding.FragmentLineupListBinding
import com.google.firebase.messaging.PaletteViewPainter
import com.reddit.indicatorfastscroll.FastScrollerView
import content.ContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import data.ContentSource
import delegates.LineupItemDelegate
import effects.applyEdgeEffect
import fastscroll.FastScrollerHost
import fonts.FontsProvider
import itemstyle.ItemStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import lineup.LineupListFragmentArgs
import lineup.LineupListViewModel
import lineupadapter.LineupAdapter
import lineupadapter.LineupDiffCallback
import liststyle.ListSpacingDecoration
import liststyle.applyItemStyle
import background.BackgroundImageProvider
import menuadapter.DividerDelegate
import navigation.AppNavigator
import v4.ColorPalette as AegColorPalette
import domain.AppDomainSettingsProvider
import topbars.TopBarsScrollManager
import webclient.LocalWebClientFactory

@AndroidEntryPoint
class LineupListFragment : Fragment(R.layout.fragment_lineup_list), FastScrollerHost {

    @Inject
    lateinit var aegColorPalette: AegColorPalette
    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var fontsProvider: FontsProvider
    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider
    @Inject
    lateinit var topBarsScrollManager: TopBarsScrollManager
    @Inject
    lateinit var localWebClientFactory: LocalWebClientFactory
    @Inject
    lateinit var contentProvider: ContentSource
    @Inject
    lateinit var appDomainSettingsProvider: AppDomainSettingsProvider
    @Inject
    lateinit var navigator: AppNavigator

    private val contentViewModel: ContentViewModel by activityViewModels()
    private val lineupViewModel: LineupListViewModel by viewModels()

    private val binding: FragmentLineupListBinding by FragmentViewBindingDelegate(FragmentLineupListBinding::class.java, this)

    /**
     * Layout manager snapshot taken in onStop; it starts empty, so onSaveInstanceState adds
     * nothing if no stop has happened yet.
     */
    private var savedListState: Bundle = Bundle()

    private val navArgs by navArgs<LineupListFragmentArgs>()

    /**
     * Satisfies FastScrollerHost by handing out the layout's fast scroller view.
     */
    override fun getFastScroller(): FastScrollerView = binding.fastScroller

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paletteViewPainter.paint(binding.root)

        // Parses the same arguments navArgs reads; this item is captured by the toolbar, view
        // model, search and adapter callbacks below.
        val parsed = LineupListFragmentArgs.fromBundle(requireArguments())
        val item = parsed.item
        val navigationType = parsed.navigationType

        backgroundImageProvider.applyBackground(item, navigationType, binding.root)

        analyticsManager.trackScreen(item.title, item.itemType)

        // Toolbar
        val toolbarNavigationType = navArgs.navigationType
        // Local copy of the injected navigator, captured by the navigate-up lambda.
        val appNavigator = navigator
        binding.toolbar.setup(
            contentViewModel,
            this,
            navArgs.item,
            { toolbarNavigationType },
            null,
            { item },
            { appNavigator.navigateUp() }
        )

        with(lineupViewModel) {
            // Loads the lineup now and again on every refresh
            val onChange = { loadLineup(item, contentViewModel) }
            // The same onChange lambda is handed over together with the view model's own
            // refreshNotifier.
            on(
                refreshNotifier = refreshNotifier,
                onChange = onChange,
            )
            // Bound to the view's lifecycle scope, so collection stops when the view is destroyed
            // and restarts on the next onViewCreated.
            viewLifecycleOwner.lifecycleScope.launch {
                openItemEvents.collect { target ->
                    navigator.openItem(target, NavigationType.Modal, item)
                }
            }
            // Item updates are observed with viewLifecycleOwner and forwarded with the current
            // item to onItemUpdated.
            mainItemEventsManager.itemUpdates.observe(viewLifecycleOwner) { update ->
                onItemUpdated(item, update)
            }
        }

        // Search field
        binding.searchBar.setup(
            item,
            appDomainSettingsProvider,
            aegColorPalette,
            lineupViewModel::searchLineupItems
        )

        // Computed once from the item's style and applied to the RecyclerView by applyEdgeEffect
        // below.
        val edgeEffectEnabled = ItemStyle.isEdgeEffectEnabled(item, true)

        // RecyclerView
        binding.recyclerView.run {
            // With no item animator, each submitted list is shown without change animations.
            itemAnimator = null
            applyItemStyle(item)
            this@LineupListFragment.applyEdgeEffect(this, aegColorPalette, edgeEffectEnabled)
            layoutManager = LinearLayoutManager(context)

            val itemNavigationType = NavigationType.Modal
            // Built from a diff callback, a divider delegate and a lineup item delegate; the item
            // delegate opens a clicked entry modally and routes unsupported entries to the
            // navigator's unsupported-content screen.
            adapter = LineupAdapter(
                LineupDiffCallback,
                DividerDelegate(3),
                LineupItemDelegate(
                    paletteViewPainter,
                    aegColorPalette,
                    { clicked -> navigator.openItem(clicked, itemNavigationType, item) },
                    { navigator.showUnsupportedContent(this@LineupListFragment) },
                    5
                )
            )
            addItemDecoration(ListSpacingDecoration())

            viewLifecycleOwner.lifecycleScope.launch {
                // Each emission is submitted first, then the saved state is restored. On a fresh
                // creation savedInstanceState is null and nothing is restored; after recreation it
                // holds the LIST_MENU_STATE_ARG entry written by onSaveInstanceState.
                lineupViewModel.items.collect {
                    (adapter as? LineupAdapter)?.submitList(it)
                    // Restores the scroll position saved in onStop
                    savedInstanceState?.getParcelable<Parcelable>("LIST_MENU_STATE_ARG")
                        ?.let { state -> layoutManager?.onRestoreInstanceState(state) }
                }
            }
        }

        // Links the toolbar, weekend bar and search bar to this RecyclerView's scrolling, keyed by
        // the item id.
        topBarsScrollManager.attach(
            item.id,
            binding.recyclerView,
            listOf<ConstraintLayout>(
                binding.toolbar,
                binding.weekendBar,
                binding.searchBar
            )
        )
    }

    /**
     * Adds the snapshot from the most recent onStop under LIST_MENU_STATE_ARG, the key
     * onViewCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(savedListState)
    }

    override fun onStop() {
        super.onStop()

        // A new bundle replaces any earlier snapshot; if no layout manager is set, the entry is
        // stored as null.
        val bundle = Bundle().apply {
            putParcelable("LIST_MENU_STATE_ARG", binding.recyclerView.layoutManager?.onSaveInstanceState())
        }
        savedListState = bundle
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Collapses the weekend bar when the fragment becomes hidden; if the view is gone, view is
        // null and nothing happens.
        if (hidden) view?.findViewById<WeekendBar>(R.id.weekendBar)?.collapse()
        super.onHiddenChanged(hidden)
    }
}
