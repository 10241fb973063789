package com.synotec.source.feature.topic

import android.Manifest
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import com.synotec.source.App
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.feature.menu.tile.TileMenuFragment
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicSubscriptionScreenTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theTopicListOpensFromItsItemAndSwitchAllFlipsEachTopicAndStoresIt() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        idleUntil { current() is TileMenuFragment }
        AppNavigator(activity).open(runBlocking { app.objects.itemsRepository.getItem(7)!! })
        fun rows() = (current() as? TopicSubscriptionFragment)?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as LinearLayout } }.orEmpty()
            .map { (it.getChildAt(0) as TextView).text.toString() to (it.getChildAt(2) as SwitchCompat).isChecked }
        idleUntil { rows().size == 2 }
        assertEquals(listOf("Line-up news" to true, "Weather alerts" to false), rows())

        current()!!.requireView().findViewById<android.view.View>(R.id.actionButton)!!.performClick()
        idleUntil { rows().firstOrNull()?.second == false }

        assertEquals(listOf("Line-up news" to false, "Weather alerts" to true), rows())
        assertEquals(true, app.objects.userDatabase.topicSubscriptionDao().subscribed("weather-alerts"))
    }
}
