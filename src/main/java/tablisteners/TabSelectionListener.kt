/*
 * Picks a tab listener's behaviour by an int kind. Kind 1 treats the owner as the toggle menu and
 * turns its pager to the selected tab.
 */
package tablisteners

import com.google.android.material.tabs.TabLayout
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment

/** Tab listeners, one class for several (kind). Kind 1, the toggle menu: a selected tab shows its page. */
class TabSelectionListener(val kind: Int, val owner: Any) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            // Jumps without smooth scrolling; an owner that is not a ToggleMenuFragment throws
            // ClassCastException, and any other kind throws on the first selection.
            1 -> (owner as ToggleMenuFragment).binding.viewPager.setCurrentItem(tab.position, false)
            else -> throw IllegalArgumentException("No tab listener of kind $kind")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
