package poi

/** What the interactive map screen asks of its view model. */
sealed interface PoiAction

/** Clears the location search. */
object ClearAction : PoiAction

/** Back to the map's first state: no category chosen, every pin shown. */
object ResetAction : PoiAction

/** Chooses a category (its pins alone are shown); choosing it again shows every pin. */
data class SelectCategory(val categoryId: Int) : PoiAction

/** Searches the locations by name (and tags). */
data class SearchLocation(val query: String) : PoiAction
