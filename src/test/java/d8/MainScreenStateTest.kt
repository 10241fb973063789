/*
 * Covers two view models of the main screen. AppViewModel is built over Play Core's
 * FakeAppUpdateManager, sent one app event, and read after the main looper idles; an update is
 * marked required only when an immediate update is available. NavigationViewModel is fed intents:
 * the launch intent shows the content, and a later view intent is kept as pending only when its
 * link suits a screen that takes it.
 */
package d8

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import P7.NavigationViewModel
import P7.NewMainActions
import com.synotec.source.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import updateinfo.GetAppUpdateInfoUseCase

@RunWith(RobolectricTestRunner::class)
class MainScreenStateTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh view model and fake for every call, so the update state of one case never
     * leaks into the next. setUp configures the fake before the use case reads it.
     */
    private fun stateAfter(event: AppEvent, setUp: FakeAppUpdateManager.() -> Unit): AppState {
        val viewModel = AppViewModel(GetAppUpdateInfoUseCase(FakeAppUpdateManager(app).apply(setUp)))
        viewModel.onAppEvent(event)
        // Runs the work that the event posted to the main looper, so the state read below is the
        // settled one.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun onlyAnImmediateStoreUpdateIsRequired() {
        assertEquals(AppState(updateRequired = true, isReady = true), stateAfter(AppEvent.CREATED) { setUpdateAvailable(2, AppUpdateType.IMMEDIATE) })
        // A flexible update does not make the update required, here on a restart.
        assertEquals(AppState(updateRequired = false, isReady = true), stateAfter(AppEvent.RESTARTED) { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) })
        // With no update set up, the fake reports none, and the app is still ready.
        assertEquals(AppState(updateRequired = false, isReady = true), stateAfter(AppEvent.CREATED) {})
    }

    @Test
    fun theStartIntentShowsTheContentAndALinkOpensOnlyAScreenThatTakesIt() {
        // Casts the test application to App, so this needs Robolectric to run with the app's own
        // application class.
        val viewModel = NavigationViewModel(app, (app as App).objects.itemsRepository)
        assertFalse(viewModel.uiState.value.showContent)
        viewModel.onAction(NewMainActions.IntentReceived(Intent(Intent.ACTION_MAIN)))
        assertTrue(viewModel.uiState.value.showContent)
        assertNull(viewModel.uiState.value.pendingIntent)

        // A Branch link: DeeplinkActivity takes it.
        val link = Uri.parse("https://synotec.app.link/event/7")
        viewModel.onAction(NewMainActions.NewIntentReceived(Intent(Intent.ACTION_VIEW, link)))
        assertEquals(link, viewModel.uiState.value.pendingIntent?.data)

        // An unknown scheme replaces the earlier pending link with null, while the content stays
        // shown.
        viewModel.onAction(NewMainActions.NewIntentReceived(Intent(Intent.ACTION_VIEW, Uri.parse("other://x"))))
        assertNull(viewModel.uiState.value.pendingIntent)
        assertTrue(viewModel.uiState.value.showContent)
    }
}
