/*
 * Shows a tabbed menu for the item in its navigation arguments. It uses a ViewPager2 whose pages
 * come from a pager adapter fed with the view model's menu items, and its tabs can be moved to the
 * bottom. Swiping is disabled, so pages change only programmatically, and each selected page
 * position is forwarded to the view model. The selected tab index is captured into savedState at
 * each onStop and copied into the outgoing state in onSaveInstanceState. The pager adapter is
 * cleared in onDestroyView and built lazily again the next time the view is created.
 */
package com.synotec.source.feature.menu.toggle

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.sync2.AdsProvider
import background.BackgroundImageProvider
import backnav.BackNavigation
import colors.ColorParser
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.FragmentToggleMenuBinding
import com.google.firebase.messaging.PaletteViewPainter
import kotlinx.coroutines.launch
import mainmenu.MainViewModel
import mainmenu.MenuHost
import menubase.BaseFragment
import navigation.Navigator
import extensions.observeRefresh
import pager.PageSelectedCallback
import pageradapters.MenuPagerAdapterFactory
import v4.ColorPalette as AegColorPalette
import v4.PaletteColor
import app.session2.SessionEventHub
import settings.TabsBackgroundColorSetting
import settings.TabsPositionSetting
import settingvalues.SettingValues
import shared.SharedViewModel
import tablisteners.TabSelectionListener
import toggle.menu.ToggleMenuFragmentArgs
import toggle.menu.ToggleMenuViewModel
import topbars.TopBarsScrollManager
import viewbinding.FragmentViewBindingDelegate

class ToggleMenuFragment : BaseFragment(2, R.layout.fragment_toggle_menu), MenuHost {
    val binding: FragmentToggleMenuBinding by FragmentViewBindingDelegate(FragmentToggleMenuBinding::class.java, this)

    lateinit var aegColorPalette: AegColorPalette
    lateinit var paletteViewPainter: PaletteViewPainter
    lateinit var analyticsManager: AnalyticsManager
    lateinit var adsProvider: AdsProvider
    lateinit var backgroundImageProvider: BackgroundImageProvider
    lateinit var topBarsScrollManager: TopBarsScrollManager
    lateinit var refreshNotifier: SessionEventHub
    lateinit var navigator: Navigator
    lateinit var pagerAdapterFactory: MenuPagerAdapterFactory

    val toggleViewModel by viewModels<ToggleMenuViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    val sharedViewModel by activityViewModels<SharedViewModel>()
    val args by navArgs<ToggleMenuFragmentArgs>()

    /**
     * Holds what was captured at the most recent onStop and stays empty until the first stop.
     * onSaveInstanceState merges its entries into outState.
     */
    var savedState: Bundle = Bundle()

    /**
     * Back presses are answered by popping this fragment's child back stack.
     */
    override fun onBackPressed(): Boolean = BackNavigation.popChildBackStack(this)

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while the view still exists. If the view is
        // already null, nothing is cleared.
        view
            ?.findViewById<ViewPager2?>(R.id.menu_tabs_view_pager)
            ?.adapter = null

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(savedState)
    }

    override fun onStop() {
        super.onStop()

        savedState =
            Bundle().apply {
                // TabLayout reports -1 when no tab is selected, and that value is stored as it is.
                putInt("SELECTED_INDEX_ARG", binding.tabs.selectedTabPosition)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = args.item

        BackgroundImageProvider
            .load(
                backgroundImageProvider,
                item,
                args.navigationType,
                binding.root,
            )

        analyticsManager.trackScreen(item.title, item.itemType)

        observeRefresh(refreshNotifier) {
            toggleViewModel.refresh(item)
        }

        binding.viewPager.apply {
            // With input disabled, swipes cannot change pages, while isSaveEnabled keeps the
            // pager's own state saved with the view hierarchy.
            isUserInputEnabled = false
            isSaveEnabled = true

            registerOnPageChangeCallback(
                PageSelectedCallback { position: Int ->
                    toggleViewModel.onPageSelected(position)
                },
            )
        }

        // Any other value, null included, leaves the tabs where the layout places them.
        if (item.getExtraProperty(TabsPositionSetting, null) == "bottom") {
            val tabsBinding = binding
            val backgroundColorHex = SettingValues.read(adsProvider, TabsBackgroundColorSetting, null)

            // The palette's surface color is passed as the default alongside the hex read from
            // TabsBackgroundColorSetting.
            val tabColor = ColorParser.parseOrDefault(
                aegColorPalette.getColor(PaletteColor.SURFACE),
                backgroundColorHex
            )

            tabsBinding.tabs.setBackgroundColor(tabColor)

            // Anchors the tabs to the bottom of the root instead of the top.
            val tabs = binding.tabs
            // Assigning layoutParams again, rather than only changing the existing object, makes
            // the view request a new layout with the changed constraints.
            tabs.layoutParams =
                (tabs.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = binding.root.id
                    // UNSET clears the top constraints so they do not fight the new bottom anchor.
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                }

            // Places the pager between the header and the tabs.
            val viewPager = binding.viewPager
            viewPager.layoutParams =
                (viewPager.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = binding.tabs.id
                    topToBottom = binding.header.id
                }
        }

        PaletteViewPainter.paint(paletteViewPainter, binding.root)

        // The pager adapter is only built once the first menu items arrive.
        val pagerAdapter = lazy { pagerAdapterFactory.create(this) }

        binding.tabs.addOnTabSelectedListener(
            TabSelectionListener(1, this),
        )

        val menuItems = toggleViewModel.menuItems
        // Each tab's title is its menu item's title.
        val tabTitle = { menuItem: Item -> menuItem.title }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission resubmits the full list to the same adapter. It also passes the parent
            // item and this view creation's savedInstanceState every time.
            menuItems.collect { items ->
                pagerAdapter.value.submit(
                    items,
                    tabTitle,
                    item,
                    savedInstanceState,
                )
            }
        }
    }
}
