/*
 * Publishes the lineup item as LiveData; post works from any thread, and quick repeated posts
 * deliver only the newest.
 */
package lineup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.synotec.presents.data.model.Item

/** The lineup's item as last loaded from the content: a refresh can change its title and settings. */
class MainItemEventsManager {
    private val updates = MutableLiveData<Item>()
    val itemUpdates: LiveData<Item> = updates

    fun post(item: Item) = updates.postValue(item)
}
