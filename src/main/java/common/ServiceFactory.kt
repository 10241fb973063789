/*
 * Finds the startup tutorial by taking the repository's first item and asking the store's current
 * configuration strategy for it, flagged as the startup tutorial.
 */
package common

import app.sync2.ContentItemsRepository
import com.synotec.source.tutorial.model.TutorialConfiguration
import tutorial.TutorialStore

/** The startup tutorial's configuration: the root item's tutorial properties, read by the store's strategy (the v1 JSON). */
class ServiceFactory(private val itemsProvider: ContentItemsRepository, private val tutorialStore: TutorialStore) {
    /**
     * Null when there is no first item, and also whenever the strategy returns none.
     */
    suspend fun getStartupTutorial(): TutorialConfiguration? =
        itemsProvider.getFirstItem()?.let { tutorialStore.configurationStrategy.getTutorialConfiguration(it, startupTutorial = true) }
}
