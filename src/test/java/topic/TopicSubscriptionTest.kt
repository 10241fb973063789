/*
 * Syncs the festival content from a local content server into the app's own objects, then checks
 * the topic list of item 7 through a TopicViewModel and through the topic repository. shown loads
 * the list in a given or fresh view model and reads each topic's name and switch; waitFor polls
 * the model's state for up to five seconds. The tests follow a topic switched on and a topic
 * switched off through the stored flag and through the base and subscribed screens.
 */
package topic

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.sync2.SyncWithFallbackLambda
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.source.App
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The topics list of the festival content, through the app's objects. */
@RunWith(RobolectricTestRunner::class)
class TopicSubscriptionTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A fresh topic view model with its list loaded: each shown topic's name and whether it is on. */
    private fun shown(model: TopicViewModel = newModel(), then: (TopicViewModel) -> Unit = {}): List<Pair<String, Boolean>> {
        // Reads the list item from the repository that the sync filled, so the sync must have run
        // first; the !! fails the test when the item is missing.
        val list = runBlocking { app.objects.itemsRepository.getItem(7)!! }
        model.onAction(LoadTopic(list, TopicScreenType.BASE))
        // Waits until the list is not empty, then runs then, so its actions work on a loaded list.
        waitFor(model) { it.isNotEmpty() }
        then(model)
        // Reads the state after then, so the result of a toggle is part of what is returned.
        return model.state.value.items.map { it.item.name to it.isSubscribed() }
    }

    /**
     * A new ViewModelStore each time gives a new view model with no state left over from another
     * screen.
     */
    private fun newModel() = ViewModelProvider(ViewModelStore(), app.objects.viewModelFactory)[TopicViewModel::class.java]

    private fun waitFor(model: TopicViewModel, done: (List<Pair<String, Boolean>>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        // Returns without failing when done never holds within five seconds; the caller's
        // assertion then reports the state.
        while (!done(model.state.value.items.map { it.item.name to it.isSubscribed() }) && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun switchingATopicOnStoresItAndTheListShowsItOnAutoSubscribedTopicsStartOn() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        // Runs the app's sync on the IO dispatcher while the loop below keeps idling the main
        // looper until the sync completes.
        val sync = CoroutineScope(Dispatchers.IO).async { SyncWithFallbackLambda(app.objects.syncSession, 1, {}, { _, _ -> }).invoke() }
        while (!sync.isCompleted) { idle(); Thread.sleep(5) }

        // Right after the sync, lineup-news is already on with no user choice, which is the
        // auto-subscribed case; weather-alerts starts off.
        assertEquals(listOf("lineup-news" to true, "weather-alerts" to false), shown())
        val weather = runBlocking { app.objects.itemsRepository.getItem(51)!! }
        assertEquals(listOf("lineup-news" to true, "weather-alerts" to true), shown { model ->
            model.onAction(ToggleSubscription(weather))
            // Waits until the last topic, weather-alerts, shows as on.
            waitFor(model) { it.last().second }
        })
        assertEquals(true, app.objects.userDatabase.topicSubscriptionDao().subscribed("weather-alerts"))
        // A new screen reads the stored choice.
        assertEquals(listOf("lineup-news" to true, "weather-alerts" to true), shown())
    }

    @Test
    fun aChoiceOffOutlivesAutoSubscribeAndTheSubscribedScreenShowsOnlyTopicsSwitchedOn() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        val sync = CoroutineScope(Dispatchers.IO).async { SyncWithFallbackLambda(app.objects.syncSession, 1, {}, { _, _ -> }).invoke() }
        while (!sync.isCompleted) { idle(); Thread.sleep(5) }
        val topics = app.objects.topicRepository
        // Reads the repository directly, without a view model, for list 7 and the chosen screen
        // type.
        fun names(type: TopicScreenType) = runBlocking { topics.getScreenTopics(7, type) }.map { it.item.name to it.isSubscribed() }

        // The subscribed screen lists only the auto-subscribed topic.
        assertEquals(listOf("lineup-news" to true), names(TopicScreenType.SUBSCRIBED))
        // Switching the topic off is stored, and the base list then shows it as off instead of
        // auto-subscribing it again.
        runBlocking { topics.setFlag("lineup-news", false) }
        assertEquals(listOf("lineup-news" to false, "weather-alerts" to false), names(TopicScreenType.BASE))
        // With no topic on, the subscribed screen is empty.
        assertEquals(emptyList<Pair<String, Boolean>>(), names(TopicScreenType.SUBSCRIBED))
    }
}
