/*
 * Drives the SDK's sign-in and sign-up activities under Robolectric, starting from the host app's
 * activities that launch them. Nodes are found by their visible text, typed into with the SetText
 * action and clicked with OnClick. The main looper is polled while the services answer on other
 * threads. Every activity built is kept in shown, so stop can settle pending work and destroy the
 * activities before the services stop.
 */
package com.belrelia.sdk.auth.legacy.integration

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.synotec.source.axs.AxsAccountSignInActivity
import com.synotec.source.axs.AxsCreateAccountActivity
import com.synotec.source.axs.AxsManager
import kotlinx.coroutines.runBlocking
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SignInActivitiesTest {
    /**
     * The app's Koin container with its server. Tests read issued codes and mail links from the
     * server and resolve managers from the container.
     */
    private val sdk = AxsServices(AXSSdk.getKoin())

    /**
     * Holds the controllers of every activity built, so stop can take each one through pause, stop
     * and destroy.
     */
    private val shown = mutableListOf<ActivityController<*>>()

    /**
     * The screens' last work is run and the activities closed before the next test: Compose's main
     * dispatcher stops for good when a test ends with a dispatch of it still queued.
     */
    @After
    fun stop() {
        settle()
        shown.forEach { it.pause().stop().destroy() }
        settle()
        sdk.stop()
    }

    /**
     * Twenty rounds of 20 ms of looper time plus a 10 ms sleep give work posted from other threads
     * time to reach the main looper and run.
     */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its content is
     * composed before it is returned.
     */
    private fun <T : Activity> show(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { shown += it }.setup().get()

    /** Runs the main thread's work until [read] gives a value (the services answer on other threads). */
    private fun <T : Any> await(read: () -> T?): T {
        // Up to 300 rounds, about 6 s of looper time and 3 s of real sleep, before the test fails
        // with an error.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("Nothing came")
    }

    private fun Activity.nodes(): List<SemanticsNode> {
        // Compose content can sit anywhere under the decor view, so the walk collects every
        // ViewRootForTest and then joins their merged semantics trees.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /**
     * A node may carry several texts; a node with no Text property gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun Activity.type(label: String, text: String) {
        // Waits for a node with this label that accepts text, since a field only appears once its
        // screen is shown. The text replaces the field's content, and idling the looper applies
        // the change.
        await { nodes().firstOrNull { label in it.texts() && SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.tap(text: String) {
        // A node must have both the text and a click action, so a plain label with the same words
        // is never picked.
        await { nodes().firstOrNull { text in it.texts() && SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's sign-in opens the SDK's; that one is brought up as the system would start it. */
    private fun openSignIn(): Pair<AxsAccountSignInActivity, AXSSignInActivity> {
        val app = show(AxsAccountSignInActivity::class.java)
        // The app's activity starts the SDK's for a result. Its started intent is reused so the
        // SDK activity gets the same extras it would from the system.
        val started = shadowOf(app).nextStartedActivityForResult
        assertEquals(AXSSignInActivity::class.java.name, started.intent.component?.className)
        return app to show(AXSSignInActivity::class.java, started.intent)
    }

    @Test
    fun aListedFanSignsInFromTheAppAndTheAppGetsTheResult() {
        val (app, signIn) = openSignIn()
        signIn.type("Email", "fan@example.com")
        signIn.type("Password", "Festival#2024")
        signIn.tap("Sign in")

        // takeIf turns false into null, so await keeps polling until the activity is finishing.
        await { signIn.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        assertTrue(runBlocking { AxsManager().isAxsAuthorized() })
        // The result goes back to the app's activity, which finishes once it has it.
        shadowOf(app).receiveResult(signIn.intent, shadowOf(signIn).resultCode, null)
        assertTrue(app.isFinishing)
    }

    @Test
    fun aFanWithAWrongPasswordSeesTheErrorThenTheCodeScreenSignsTheMfaFanIn() {
        val (_, signIn) = openSignIn()
        signIn.type("Email", "mfa.fan@example.com")
        // The password differs only in its first letter's case, so the error shows and the
        // activity stays open.
        signIn.type("Password", "secure#Stage7")
        signIn.tap("Sign in")
        await { signIn.nodes().firstOrNull { "Wrong email or password" in it.texts() } }
        assertFalse(signIn.isFinishing)

        signIn.type("Password", "Secure#Stage7")
        signIn.tap("Sign in")
        // The code screen: a wrong code, sent once complete, is refused; the one sent passes.
        signIn.type("Code", "000000")
        await { signIn.nodes().firstOrNull { "Wrong code" in it.texts() } }
        signIn.type("Code", sdk.server.lastCode("mfa.fan@example.com")!!)
        signIn.tap("Verify")

        await { signIn.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        assertTrue(runBlocking { AxsManager().isAxsAuthorized() })
    }

    @Test
    fun backOnTheLogInFormCancelsTheSignIn() {
        val (_, signIn) = openSignIn()
        // Waits until the login form is shown before pressing back.
        await { signIn.nodes().firstOrNull { "Forgot password?" in it.texts() } }
        signIn.onBackPressedDispatcher.onBackPressed()
        assertTrue(signIn.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signIn).resultCode)
    }

    @Test
    fun theLogInFormLeadsToAForgottenPasswordForAKnownEmailOnly() {
        val (_, signIn) = openSignIn()
        signIn.tap("Forgot password?")
        // An unknown email gets a refusal message; the known email typed next gets the reset-link
        // answer.
        signIn.type("Email", "nobody@example.com")
        signIn.tap("Send link")
        await { signIn.nodes().firstOrNull { "No account with this email" in it.texts() } }
        signIn.type("Email", "fan@example.com")
        signIn.tap("Send link")
        await { signIn.nodes().firstOrNull { "Check your email for a link to set a new password" in it.texts() } }
    }

    @Test
    fun anAccountCreatedFromTheLogInFormIsSignedIn() {
        val (_, signIn) = openSignIn()
        signIn.tap("Create account")
        signIn.type("First name", "Dora")
        signIn.type("Last name", "New")
        signIn.type("Email", "dora@example.com")
        // The short password is refused with the service's rule shown, and the direct sign-in
        // below confirms no account was made.
        signIn.type("Password", "short")
        signIn.tap("I accept the terms")
        signIn.tap("Create account")
        await { signIn.nodes().firstOrNull { "The password needs at least 8 characters" in it.texts() } }
        assertTrue(runBlocking { sdk.get<AuthStateManager>().logIn("dora@example.com", "short").execute() }.isFailure)

        signIn.type("Password", "Harbour#2031")
        signIn.tap("Create account")
        await { signIn.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        assertTrue(runBlocking { AxsManager().isAxsAuthorized() })
    }

    @Test
    fun theNewPasswordStepShowsTheServicesRuleAndItsCancelEndsTheSignIn() {
        val (_, signIn) = openSignIn()
        signIn.type("Email", "old.fan@example.com")
        signIn.type("Password", "Backstage#99")
        signIn.tap("Sign in")
        // A stale password leads to a new-password step. There a short password is refused with
        // the service's rule, and Cancel ends with RESULT_CANCELED and no authorization.
        signIn.type("New password", "short")
        signIn.tap("Save")
        await { signIn.nodes().firstOrNull { "The password needs at least 8 characters" in it.texts() } }
        signIn.tap("Cancel")

        await { signIn.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signIn).resultCode)
        assertFalse(runBlocking { AxsManager().isAxsAuthorized() })
    }

    @Test
    fun theEmailStepSignsInOnceTheMailsLinkIsFollowed() {
        val (_, signIn) = openSignIn()
        signIn.type("Email", "old.fan@example.com")
        signIn.type("Password", "Backstage#99")
        signIn.tap("Sign in")
        signIn.type("New password", "Encore#2025")
        signIn.tap("Save")
        // The first Check reports the email as unverified. Reading the link the server mailed lets
        // the next Check finish the sign-in.
        signIn.tap("Check")
        await { signIn.nodes().firstOrNull { it.texts().any { text -> text.startsWith("Your email is not verified yet") } } }
        URL(sdk.server.lastMailLink("old.fan@example.com")).readText()
        signIn.tap("Check")

        await { signIn.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        // The first name comes from the account the service holds.
        assertEquals("Cleo", sdk.get<ProfileManager>().profile?.firstName)
    }

    @Test
    fun signUpCreatesAnAccountOnTheService() {
        val app = show(AxsCreateAccountActivity::class.java)
        val started = shadowOf(app).nextStartedActivityForResult
        val signUp = show(AXSSignUpActivity::class.java, started.intent)
        signUp.type("First name", "Dora")
        signUp.type("Last name", "New")
        signUp.type("Email", "dora@example.com")
        signUp.type("Password", "Harbour#2031")
        signUp.tap("Create account")
        assertFalse(signUp.isFinishing) // the terms are not accepted yet
        // The terms checkbox is found by its toggleable state rather than by text, and clicked
        // through its OnClick action.
        signUp.nodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        signUp.tap("Create account")

        await { signUp.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        // Signing out and signing in again with the same credentials shows the account exists on
        // the service.
        sdk.get<AuthStateManager>().signOut()
        sdk.signIn("dora@example.com", "Harbour#2031")
        assertNotNull(sdk.get<AuthStateManager>().accessToken)
    }
}
