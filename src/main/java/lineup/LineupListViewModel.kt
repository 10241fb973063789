/*
 * Holds the lineup screen's state. loadLineup fetches the stored lineup item and its children on
 * the IO dispatcher. Every change to the item, the artists or the search text goes through
 * publish, which filters the artists and rebuilds the rows in the items StateFlow. The loaded item
 * also goes to mainItemEventsManager. lineupRows, outside the class, turns a filtered list into
 * section and artist rows.
 */
package lineup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.HasAlphabeticalSectionsSetting
import app.session2.SessionEventHub
import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import content.ContentViewModel
import dispatch.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lineupadapter.LineupRow
import viewmodel.MainViewModel

/**
 * The artist lineup: the lineup item's children as rows, under a letter each when the item has
 * alphabetical sections, narrowed by the search text.
 */
class LineupListViewModel(
    private val itemsRepository: ItemsRepository,
    override val dispatcherProvider: DispatcherProvider,
    override val refreshNotifier: SessionEventHub,
) : ViewModel(), MainViewModel {
    val mainItemEventsManager = MainItemEventsManager()

    private val openItems = MutableSharedFlow<Item>(extraBufferCapacity = 1)
    /** Items the screen opens over the lineup. */
    val openItemEvents = openItems.asSharedFlow()

    private val rows = MutableStateFlow<List<LineupRow>>(emptyList())
    val items: StateFlow<List<LineupRow>> = rows.asStateFlow()

    private var lineupItem: Item? = null
    private var artists: List<Item> = emptyList()
    private var searchText = ""
    var loadJob: Job? = null

    private var observingRefresh = false

    /** Runs [onChange] now and on each refresh notification (listened to once, though each new view of the screen asks). */
    fun on(refreshNotifier: SessionEventHub, onChange: () -> Unit) {
        onChange()
        if (observingRefresh) return
        observingRefresh = true
        refreshNotifier.launchAction(viewModelScope) { onChange() }
    }

    fun loadLineup(item: Item, contentViewModel: ContentViewModel) {
        contentViewModel.loadToolbarStyle(item)
        // Cancelling the previous load keeps an older, slower load from overwriting the results of
        // a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcherProvider.io) {
            // A stored copy of the item replaces the passed one when found, so its current
            // settings drive the sectioning; otherwise the item as passed is used.
            val stored = itemsRepository.getItem(item.id.toInt()) ?: item
            artists = itemsRepository.getChildren(item.id)
            // Set after the artists because publish does nothing until lineupItem is set, so the
            // first rows already include the loaded artists.
            lineupItem = stored
            publish()
            // Uses postValue, since this runs on the IO dispatcher.
            mainItemEventsManager.post(stored)
        }
    }

    /** A changed lineup item (its settings) re-sections the list; the screen's own item is kept otherwise. */
    fun onItemUpdated(item: Item, update: Item) {
        // Updates for another item, or equal to the current one, are ignored, so a repeated
        // identical update does not rebuild the rows.
        if (update.id != item.id || update == lineupItem) return
        lineupItem = update
        publish()
    }

    fun searchLineupItems(text: String) {
        // Surrounding spaces are dropped, so "  abba " searches for "abba".
        searchText = text.trim()
        publish()
    }

    private fun publish() {
        // Nothing is published before a lineup item is loaded; a search typed earlier is kept and
        // applied by the load's own publish.
        val item = lineupItem ?: return
        // Matching ignores case and checks the title or any keyword: "ab" keeps an artist titled
        // "Abba" and one with the keyword "Fab Four".
        val found = artists.filter { artist ->
            searchText.isEmpty() || artist.title.contains(searchText, ignoreCase = true) ||
                artist.keywords.any { it.contains(searchText, ignoreCase = true) }
        }
        // Replaces the whole list; StateFlow skips a list equal to the current one.
        rows.value = lineupRows(found, HasAlphabeticalSectionsSetting.INSTANCE.evaluate(item, null))
    }
}

/**
 * With sections, the artists in alphabetical order of their titles, each letter's run under a
 * section row of that letter ("#" for titles that don't start with a letter); without, the artists
 * in their content order and no letters.
 */
fun lineupRows(artists: List<Item>, sections: Boolean): List<LineupRow> {
    // Without sections the order is kept and every row's letter is null.
    if (!sections) return artists.map { LineupRow.Artist(it, null) }
    // Titles "beta", "Alpha", "2Cool", "apple" sort as 2cool, alpha, apple, beta and group as #
    // [2Cool], A [Alpha, apple], B [beta]. groupBy keeps the order in which keys are first seen,
    // so the rows are #, 2Cool, A, Alpha, apple, B, beta. An empty title goes under #.
    return artists.sortedBy { it.title.lowercase() }
        .groupBy { artist -> artist.title.firstOrNull()?.takeIf(Char::isLetter)?.uppercase() ?: "#" }
        .flatMap { (letter, group) -> listOf(LineupRow.Section(letter)) + group.map { LineupRow.Artist(it, letter) } }
}
