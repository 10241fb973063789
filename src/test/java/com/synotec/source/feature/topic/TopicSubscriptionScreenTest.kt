/*
 * Opens the topic list from item 7 on the started app and checks each topic's title and switch. It
 * then taps the action button, which flips every switch, and checks both the screen and the stored
 * subscription. Each row is read as a LinearLayout whose first child is the title and whose third
 * child is the switch.
 */
package com.synotec.source.feature.topic

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicSubscriptionScreenTest {
    private val started = StartedApp()

    @After
    fun stop() = started.stop()

    @Test
    fun theTopicListOpensFromItsItemAndSwitchAllFlipsEachTopicAndStoresIt() {
        val activity = started.start()
        val app = started.app
        // Item 7 is the topic list item, and its type routes AppNavigator to
        // TopicSubscriptionFragment.
        AppNavigator(activity).open(runBlocking { app.objects.itemsRepository.getItem(7)!! })
        fun rows() = (started.current() as? TopicSubscriptionFragment)?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as LinearLayout } }.orEmpty()
            .map { (it.getChildAt(0) as TextView).text.toString() to (it.getChildAt(2) as SwitchCompat).isChecked }
        // Both topics must be shown before their states are read.
        started.idleUntil { rows().size == 2 }
        assertEquals(listOf("Line-up news" to true, "Weather alerts" to false), rows())

        started.current()!!.requireView().findViewById<android.view.View>(R.id.actionButton)!!.performClick()
        // Line-up news starts on, so its switch turning off is the sign that the flip has been
        // applied.
        started.idleUntil { rows().firstOrNull()?.second == false }

        assertEquals(listOf("Line-up news" to false, "Weather alerts" to true), rows())
        // The new state is also written to the topic subscription store, where "weather-alerts" is
        // now subscribed.
        assertEquals(true, app.objects.userDatabase.topicSubscriptionDao().subscribed("weather-alerts"))
    }
}
