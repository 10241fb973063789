/*
 * Lets a list's adapter reach the host screen's FastScrollerView through one getter.
 */
package fastscroll

import com.reddit.indicatorfastscroll.FastScrollerView

/** A screen whose list has a fast scroller, which the list's adapter sets up. */
interface FastScrollerHost {
    fun getFastScroller(): FastScrollerView
}
