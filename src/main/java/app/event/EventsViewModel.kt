/*
 * Keeps the event screen's linked events, favorite schedule ids and rendered HTML label. A refresh
 * request runs linkEvents again after cancelling the previous run, while setFavorite changes the
 * local id list and then writes to the favorites repository.
 */
package app.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Event
import dispatch.DispatcherProvider
import favorites.FavoritesHandler
import favorites.FavoritesRepository
import favorites.Product
import formatting.AegDateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.sync2.AdsProvider
import providers.EventsProvider
import providers.ItemsProvider
import app.session2.SessionEventHub
import ui.ContentRepository
import viewmodel.MainViewModel
import viewmodel.observeRefresh

class EventsViewModel(
    val repository: ContentRepository,
    val eventsProvider: EventsProvider,
    val itemsProvider: ItemsProvider,
    val adsProvider: AdsProvider,
    val aegDateTimeFormatter: AegDateTimeFormatter,
    val favoritesRepository: FavoritesRepository,
    override val dispatcherProvider: DispatcherProvider,
    override val refreshNotifier: SessionEventHub,
) : ViewModel(), MainViewModel, FavoritesHandler {
    /**
     * Job of the latest linking run; onRefreshRequested cancels and joins it before the next run
     * starts.
     */
    var viewModelJob: Job? = null

    /**
     * Written by LinkEventsCoroutine only when showEvents is true; otherwise it keeps its previous
     * value, initially empty.
     */
    var linkedEvents: List<Event> = emptyList()

    /**
     * Replaced from the repository on each linking run with showEvents, and edited in place by
     * setFavorite.
     */
    var favoriteScheduleIds: MutableList<Int> = arrayListOf()

    /**
     * Holds the rendered HTML, posted from background coroutines.
     */
    val label = MutableLiveData<String>()

    init {
        // The callback reposts the current label unchanged, so observers receive the same HTML
        // again without any relinking.
        observeRefresh { label.postValue(label.value) }
    }

    /** The screen's linking of its events, set by the app's view-model factory from the screen's arguments. */
    var linkEvents: LinkEventsCoroutine? = null

    /** Links the events again and renders the page anew, after the previous run (so a stale page never comes last). */
    fun onRefreshRequested() {
        val previous = viewModelJob
        // With no linkEvents set, viewModelJob becomes null and the previous job is not cancelled
        // here.
        viewModelJob = linkEvents?.let { link -> viewModelScope.launch(dispatcherProvider.io) { previous?.cancelAndJoin(); link() } }
    }

    override fun setFavorite(scheduleId: Int, favorite: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            if (favorite) {
                favoriteScheduleIds.add(scheduleId)
            } else {
                // remove takes the id as a value, not an index, and drops only its first
                // occurrence.
                favoriteScheduleIds.remove(scheduleId)
            }
            favoritesRepository.setFavorite(Product(scheduleId), favorite, true)
        }
    }
}
