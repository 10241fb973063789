package pageradapters

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import navigation.ItemDestinations

/** Makes the pager adapters of menus whose pages are their items' screens, shown nested. */
class MenuPagerAdapterFactory {
    fun create(fragment: Fragment) = MenuPagerAdapter(fragment)
}

/** One page per item: the screen the item opens in the main graph, nested; the tabs carry the items' titles. */
class MenuPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var items: List<Item> = emptyList()
    private var mediator: TabLayoutMediator? = null

    /** Shows items as the pages and tabs; the saved state's tab is selected again. */
    fun submit(items: List<Item>, tabTitle: (Item) -> String, menuItem: Item, savedState: Bundle?) {
        this.items = items
        val view = fragment.requireView()
        val pager: ViewPager2 = view.requireViewById(R.id.menu_tabs_view_pager)
        val tabs: TabLayout = view.requireViewById(R.id.tabs)
        if (pager.adapter !== this) pager.adapter = this
        mediator?.detach()
        mediator = TabLayoutMediator(tabs, pager) { tab, position -> tab.text = tabTitle(this.items[position]) }.also { it.attach() }
        savedState?.getInt("SELECTED_INDEX_ARG")?.takeIf { it in items.indices }?.let { pager.setCurrentItem(it, false) }
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id

    override fun containsItem(itemId: Long) = items.any { it.id == itemId }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val destination = fragment.findNavController().graph.findNode(ItemDestinations.destinationOf(item)!!) as FragmentNavigator.Destination
        return fragment.childFragmentManager.fragmentFactory
            .instantiate(fragment.requireContext().classLoader, destination.className)
            .apply { arguments = bundleOf("item" to item, "navigationType" to NavigationType.Nested) }
    }
}
