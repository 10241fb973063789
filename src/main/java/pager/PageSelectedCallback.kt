package pager

import androidx.viewpager2.widget.ViewPager2

/** Hands each selected page's position to onSelected. */
class PageSelectedCallback(private val onSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) = onSelected(position)
}
