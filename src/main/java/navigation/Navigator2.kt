package navigation

import com.synotec.presents.data.model.Item

/** The navigation the tutorial and wristband screens ask for; the app's graph provides it. */
interface Navigator2 {
    fun navigateBack()

    fun handleUrlClick(urlString: String)

    /** Opens the screen of an event chosen from a toolbar. */
    fun selectEvent(item: Item)
}
