package com.synotec.diagnostics

import android.Manifest
import android.os.Build
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.synotec.diagnostics.sdk.ui.SdkVersionsFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.feature.menu.tile.TileMenuFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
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
class SdkVersionsScreenTest {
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

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun anSdkVersionsItemListsTheAppAndTheSdksWithTheirVersions() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        idleUntil { current() is TileMenuFragment }

        AppNavigator(activity).open(Item(70, "sdkversions", "sdk", "SDKs", "", ""))
        fun shown() = ((current() as? SdkVersionsFragment)?.view as? ComposeView)?.getChildAt(0)
            ?.let { texts((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        idleUntil { shown().isNotEmpty() }

        val app = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName.orEmpty()
        assertEquals(
            listOf("SDK versions", activity.applicationInfo.loadLabel(activity.packageManager).toString(), app,
                "Android", "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})", "Kotlin", KotlinVersion.CURRENT.toString()),
            shown(),
        )
    }
}
