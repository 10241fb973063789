package features

import app.feature.FeatureEntry
import app.request.FeatureRequest

/** Finds the feature (the screen) that an item opens. */
interface FeatureLocator {
    /** The feature for the requested item, or null when it has none. */
    suspend fun locate(request: FeatureRequest): FeatureEntry?

    /** Opens the feature of the item with this id. */
    suspend fun open(itemId: Int)
}
