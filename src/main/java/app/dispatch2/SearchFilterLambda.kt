/*
 * Folds a data value with a second value (search text, favorite ids or a newer viewport hint) into
 * a new list or screen state. Case 0 filters grouped schedule entries by text and flattens
 * sections, cases 1 and 2 mark favorites, and cases 3, 5, 6 and 7 filter a FilterableList and flag
 * empty results. Case 4 keeps the winning paging hint, and every other case filters directory
 * groups. The casts are unchecked, so an argument of the wrong type fails with ClassCastException
 * at the cast or at a later use.
 */
package app.dispatch2

import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.shouldPrioritizeOver
import app.common.ListingUtils
import app.directory.DirectoryGroups
import app.directory.DirectoryState
import app.directory.DirectoryViewModel
import app.entries.ListEntry
import app.entries.SectionEntry
import app.favorites.SearchPredicate
import app.favorites.TileMenuState
import app.favorites.TileMenuViewModel
import app.listing.FilterableList
import app.myschedule.MyScheduleViewModel
import app.schedule.BreakEntry
import app.schedule.ScheduleEntry
import app.schedule.SessionEntry
import app.search.SearchMatcher
import app.sections.GridSection
import app.sections.GroupSection
import app.sections.NestedSection
import app.sections.RowSection
import app.sectionsearch.SectionSearch
import app.sessions.FilteredListState
import app.sessions.SessionListViewModel
import com.belrelia.sdk.utils.SearchTextPredicate

// Several combine/reduce steps share this class; [caseInt] picks the step and
// [subject] is the object that step works on.
class SearchFilterLambda(
    val caseInt: Int,
    val subject: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(
        caseAny: Any?,
        auxStr: Any?,
    ): Any? {
        // The case also fixes what subject must be: ItemDetailViewModel for 1, TileMenuViewModel
        // for 2 and 3, LoadType for 4, SessionListViewModel for 5, MyScheduleViewModel for 6, and
        // DirectoryViewModel for 7 and above; case 0 ignores it.
        return when (caseInt) {
            0 -> {
                // A null entry list gives a null result, while the text must be a non-null String.
                val entries = caseAny as List<ListEntry>?
                val text = auxStr as String
                // After filtering, group and nested sections are replaced in place by their
                // children, so [Group(a, b), c] becomes [a, b, c].
                entries?.map { entry ->
                    if (entry is SectionEntry) {
                        when {
                            entry is GroupSection -> {
                                // Blank text keeps a group's children unchanged, including their
                                // collapsed flags.
                                val filtered: List<ListEntry> = if (text.isBlank()) {
                                    entry.entries
                                } else {
                                    // Non-schedule children always pass. Sessions match on title,
                                    // a space and subtitle, and breaks match on title alone.
                                    val matching = entry.entries.filter { child ->
                                        if (child is ScheduleEntry) {
                                            val searchText = when (child) {
                                                is SessionEntry -> child.title + " " + child.subtitle
                                                is BreakEntry -> child.title
                                            }
                                            SearchMatcher.matches(child, searchText, text)
                                        } else {
                                            true
                                        }
                                    }
                                    // Drop the whole match list when no schedule entry is left in it
                                    (matching.takeIf { list -> list.any { it is SessionEntry || it is BreakEntry } }
                                        ?: emptyList())
                                        .map { child ->
                                            if (child is SessionEntry) {
                                                // Both the shared session and its copy are
                                                // collapsed. ItemListStateLambda later expands only
                                                // the selected session.
                                                child.collapsed = true
                                                child.copy(collapsed = true)
                                            } else {
                                                child
                                            }
                                        }
                                }
                                // Only the children change, and the new list may be empty, leaving
                                // a section with no entries.
                                entry.copy(entries = filtered)
                            }

                            // Row and grid sections go through SectionSearch even when the text is
                            // blank.
                            entry is RowSection || entry is GridSection -> SectionSearch.filter(entry, text)
                            else -> entry
                        }
                    } else {
                        entry
                    }
                }?.flatMap { entry ->
                    when (entry) {
                        is GroupSection -> entry.entries
                        is NestedSection -> entry.entries
                        else -> listOf(entry)
                    }
                }
            }

            1 -> {
                // The favorite id set marks entries across the whole list.
                val list = caseAny as List<ListEntry>
                val favorites = auxStr as Set<Int>
                (subject as ItemDetailViewModel).favoritesMarker.markList(list, favorites)
            }

            2 -> {
                // The same favorite marking is applied to a single section for the tile menu.
                val section = caseAny as SectionEntry
                val favorites = auxStr as Set<Int>
                (subject as TileMenuViewModel).favoritesMarker.markItem(section, favorites)
            }

            3 -> {
                val data = caseAny as FilterableList
                val text = auxStr as String
                val viewModel = subject as TileMenuViewModel
                val filtered = ListingUtils.filterItems(data, SearchPredicate(0, viewModel, text))
                val empty = data.items.isEmpty()
                // noResults needs data, an empty filter result and non-blank text. For example, 5
                // items with text matching none gives true, and the same items with blank text
                // give false.
                val noResults = !empty && filtered.items.isEmpty() && !text.isBlank()
                // The list is null while loading or when there is no data, but noResults is still
                // passed through.
                TileMenuState(if (!empty && !data.loading) filtered else null, noResults)
            }

            4 -> {
                val previous = caseAny as GenerationalViewportHint
                val next = auxStr as GenerationalViewportHint
                val loadType = subject as LoadType
                // The newer hint replaces the kept one only when paging ranks it higher for this
                // load type, so each reduce step keeps the current winner.
                if (next.shouldPrioritizeOver(previous, loadType)) next else previous
            }

            5 -> {
                val data = caseAny as FilterableList
                val text = auxStr as String
                val viewModel = subject as SessionListViewModel
                // Unlike case 3, the state keeps both raw and filtered lists plus the empty flag,
                // and it does not drop the list while loading.
                val filtered = ListingUtils.filterItems(data, SearchPredicate(5, viewModel, text))
                val empty = data.items.isEmpty()
                val noResults = !empty && filtered.items.isEmpty() && !text.isBlank()
                FilteredListState(data, filtered, empty, noResults)
            }

            6 -> {
                val data = caseAny as FilterableList
                val text = auxStr as String
                val viewModel = subject as MyScheduleViewModel
                // This matches case 5 apart from the view model and the predicate case passed in.
                val filtered = ListingUtils.filterItems(data, SearchPredicate(9, viewModel, text))
                val empty = data.items.isEmpty()
                val noResults = !empty && filtered.items.isEmpty() && !text.isBlank()
                FilteredListState(data, filtered, empty, noResults)
            }

            7 -> {
                val data = caseAny as FilterableList
                val text = auxStr as String
                val viewModel = subject as DirectoryViewModel
                // The directory uses SearchTextPredicate rather than SearchPredicate, but
                // otherwise builds its flags as in case 3.
                val filtered = ListingUtils.filterItems(data, SearchTextPredicate(viewModel, text))
                val empty = data.items.isEmpty()
                val noResults = !empty && filtered.items.isEmpty() && !text.isBlank()
                // As in case 3, the filtered list is withheld while loading or when there is no
                // data.
                DirectoryState(if (!empty && !data.loading) filtered else null, noResults)
            }

            else -> {
                // Null groups give null; otherwise both group lists are filtered with the same
                // text and the title is kept.
                val groups = caseAny as DirectoryGroups?
                val text = auxStr as String
                if (groups != null) {
                    val searcher = (subject as DirectoryViewModel).searcher
                    val primary = searcher.filter(text, groups.primary)
                    val secondary = searcher.filter(text, groups.secondary)
                    DirectoryGroups(groups.title, primary, secondary)
                } else {
                    null
                }
            }
        }
    }
}
