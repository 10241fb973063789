/*
 * Opens the SDK versions screen through AppNavigator, as a menu item would, in the app started by
 * StartedApp. It reads the screen's texts from its ComposeView's semantics tree. The expected list
 * follows the screen's order: heading, app label and version, Android release with its API level,
 * and the Kotlin runtime version. stop shuts the started app down after each test.
 */
package com.synotec.diagnostics

import android.os.Build
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.synotec.diagnostics.sdk.ui.SdkVersionsFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.StartedApp
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkVersionsScreenTest {
    private val started = StartedApp()

    @After
    fun stop() = started.stop()

    /**
     * Texts in pre-order of the semantics tree, which is the order they are compared in.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun anSdkVersionsItemListsTheAppAndTheSdksWithTheirVersions() {
        val activity = started.start()

        // The item is handed to the navigator as the menu hands one on, with "sdkversions" as its
        // type.
        AppNavigator(activity).open(Item(70, "sdkversions", "sdk", "SDKs", "", ""))
        // Empty until the current fragment is the versions fragment and its ComposeView has a
        // composed root as first child.
        fun shown() = ((started.current() as? SdkVersionsFragment)?.view as? ComposeView)?.getChildAt(0)
            ?.let { texts((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        // Waits until there is any text; the assertion then reads the full list again.
        started.idleUntil { shown().isNotEmpty() }

        // the app's version is the manifest's, the pom's version
        assertEquals(
            listOf("SDK versions", activity.applicationInfo.loadLabel(activity.packageManager).toString(), "1.0-SNAPSHOT",
                "Android", "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})", "Kotlin", KotlinVersion.CURRENT.toString()),
            shown(),
        )
    }
}
