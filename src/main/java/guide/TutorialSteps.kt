/*
 * Decides whether a tutorial appears from the store's per-id flag, and sets that flag; tutorials
 * sharing an id share one flag.
 */
package guide

import com.synotec.source.tutorial.model.TutorialConfiguration
import tutorial.TutorialStore

/** A tutorial shows once: the store records it when it is shown. */
class TutorialSteps(private val store: TutorialStore) {
    fun shouldShow(configuration: TutorialConfiguration) = !store.isShown(configuration.id)

    fun onShown(configuration: TutorialConfiguration) = store.setShown(configuration.id)
}
