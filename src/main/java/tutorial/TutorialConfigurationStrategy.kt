/*
 * Implementations suspend while reading, so callers need a coroutine; startupTutorial tells which
 * kind of tutorial the configuration is for.
 */
package tutorial

import com.synotec.presents.data.model.Item
import com.synotec.source.tutorial.model.TutorialConfiguration

/** Reads a tutorial's configuration from its item; null when the item holds no usable tutorial. */
interface TutorialConfigurationStrategy {
    suspend fun getTutorialConfiguration(item: Item, startupTutorial: Boolean): TutorialConfiguration?
}
