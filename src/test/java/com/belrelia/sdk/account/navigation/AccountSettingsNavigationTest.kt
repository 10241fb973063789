/*
 * Exercises the account settings navigation graph in Compose through ComposeScreens, on the
 * services and server that AxsServices provides. Most tests go through openSettings, which signs
 * in, completes auth, then builds the screens and navigates to the graph. Every test must assign
 * screens, because stop() finishes them before stopping the server. Each test drives the UI with
 * type and click and reads texts back with textsWhen. It then checks the effect through
 * AuthStateManager, ProfileManager or the mail and codes the server recorded.
 */
package com.belrelia.sdk.account.navigation

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.ui.ComposeScreens
import java.net.URLDecoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account settings graph from its settings screen, signed in on the stand-in AXS server. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsNavigationTest {
    private val sdk = AxsServices()
    private val navigation = AccountSettingsNavigation()
    private lateinit var screens: ComposeScreens

    @After
    fun stop() {
        screens.finish()
        sdk.stop()
    }

    /**
     * Sign-in and finishAuth both complete, throwing on failure, before the screens are built, so
     * the graph opens on an authorised session.
     */
    private fun openSettings(email: String, password: String) {
        sdk.signIn(email, password)
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        screens = ComposeScreens(sdk.koin, navigation)
        screens.controller.navigate(navigation)
    }

    @Test
    fun aNewPasswordMustMeetTheRuleAndBeRepeatedAndThenSignsIn() {
        openSettings("fan@example.com", "Festival#2024")
        // Each click follows a textsWhen on its label, so the element is present when it is
        // clicked.
        screens.textsWhen("Change password")
        screens.click("Change password")
        screens.textsWhen("Repeat password")
        // A six-character password fails the length rule, so Save shows the requirement message
        // instead of submitting.
        screens.type("New password", "Lan#25")
        screens.type("Repeat password", "Lan#25")
        screens.click("Save")
        assertTrue(screens.textsWhen("The password does not meet the requirements").contains("At least 8 characters"))

        screens.type("New password", "Lantern#2025")
        // The repeat has two digits swapped, so the pair differs and the mismatch message appears.
        screens.type("Repeat password", "Lantern#2052")
        screens.click("Save")
        assertTrue("The passwords do not match" in screens.textsWhen("The passwords do not match"))

        screens.type("Repeat password", "Lantern#2025")
        screens.click("Save")
        assertTrue("Password changed" in screens.textsWhen("Password changed"))
        // The old password now fails and the new one succeeds, showing the server kept the change.
        val state = sdk.get<AuthStateManager>()
        assertTrue(runBlocking { state.logIn("fan@example.com", "Festival#2024").execute() }.isFailure)
        assertTrue(runBlocking { state.logIn("fan@example.com", "Lantern#2025").execute() }.isSuccess)
    }

    @Test
    fun aChangedPostalCodeIsSavedInItsFormatAndShownAgain() {
        openSettings("fan@example.com", "Festival#2024")
        assertTrue(screens.textsWhen("Country code").contains("Postal code"))
        // Four digits are rejected as a postal code here; the five-digit 02134 below is accepted.
        screens.type("Postal code", "2134")
        screens.click("Save")
        screens.textsWhen("This postal code is not valid here")

        screens.type("Postal code", "02134")
        screens.click("Save")
        screens.textsWhen("Change password")
        // Blocks until the profile flow emits the saved code, so the checks that follow don't race
        // the save.
        runBlocking { sdk.get<ProfileManager>().getProfileFlow().first { it?.location?.postalCode == "02134" } }
        // Opened again, the settings show the kept code; the service has it too.
        screens.controller.navigateUp()
        screens.controller.navigate(navigation)
        screens.textsWhen("Postal code")
        assertEquals("02134", screens.held("Postal code"))
        // The user that finishAuth returns carries the saved code as well.
        assertEquals("02134", runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }.user.location?.postalCode)
    }

    @Test
    fun anAddedBankAccountShowsInTheListOnceTheFormIsComplete() {
        openSettings("fan@example.com", "Festival#2024")
        screens.textsWhen("Bank accounts")
        screens.click("Bank accounts")
        // Waiting for BA-2 makes sure both listed accounts are present before the form opens.
        assertTrue(screens.textsWhen("BA-2").containsAll(listOf("BA-1", "BA-2")))
        screens.click("Add bank account")
        screens.textsWhen("Routing number")
        // Saving the empty form shows several fields' validation messages at once.
        screens.click("Save")
        assertTrue(screens.textsWhen("The routing number has 9 digits").containsAll(listOf("Enter the account holder's name", "Choose the account type")))

        screens.type("Account holder", "Ann Fan")
        screens.click("Choose")
        screens.click("New York")
        screens.type("Routing number", "021000021")
        screens.type("Account number", "12345678")
        screens.click("Savings")
        screens.type("Bank name", "Harbour Credit Union")
        screens.click("Save")
        val texts = screens.textsWhen("Harbour Credit Union, Savings")
        // The new account is listed by bank name and type next to the two earlier ones, with the
        // saved confirmation.
        assertTrue(texts.containsAll(listOf("BA-1", "BA-2", "Harbour Credit Union, Savings", "Bank account saved")))
    }

    @Test
    fun theEmailedLinkLetsANewPhoneNumberBeSaved() {
        // This account has a phone number on file, and changing it starts with an emailed link.
        openSettings("phone.fan@example.com", "Harbour#Lights8")
        screens.textsWhen("+1 5550142")
        screens.click("Change phone number")
        screens.textsWhen("Check your email: open the link we sent to change your phone number")

        // lastMailLink returns the link the server recorded for that address; opening it resumes
        // the flow in the screens.
        screens.openLink(sdk.server.lastMailLink("phone.fan@example.com")!!)
        screens.textsWhen("Continue")
        screens.click("Continue")
        screens.textsWhen("New phone number")
        // A number the service refuses leaves the link's cookie for the next try.
        screens.type("New phone number", "12345")
        screens.click("Save")
        screens.textsWhen("Enter a valid phone number")
        screens.type("New phone number", "5550199")
        screens.click("Save")
        assertTrue(screens.textsWhen("Phone number changed").contains("+1 5550199"))
        // The profile ProfileManager returns already holds the new number.
        assertEquals("5550199", sdk.get<ProfileManager>().getProfile()?.phone?.number)
        // The link's cookie was spent on this number.
        assertEquals("5550199", runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }.user.phone?.number)
    }

    @Test
    fun aSaveTheServiceHoldsBackForACodeGoesThroughOnceTheSentCodeIsTyped() {
        // The account asks for a code at sign-in too: that code is passed first.
        val email = "mfa.fan@example.com"
        val state = sdk.get<AuthStateManager>()
        val api = sdk.get<AuthApi>()
        runBlocking {
            // The first logIn fails with an AXSSignInError whose loginHash carries the pending
            // sign-in into the code request and verification.
            val loginHash = (state.logIn(email, "Secure#Stage7").execute().exceptionOrNull() as AXSSignInError).loginHash
            val mfaToken = AXSCall { api.requestOtp("", AXSOtpMode.Sms, 1, null, null, loginHash) }.toResult().getOrThrow().mfaToken
            // lastCode reads the code the server sent to this account; the verified otpToken is
            // saved before finishAuth completes.
            state.savePhoneNumberAsVerified(AXSCall { api.verifyOtp(sdk.server.lastCode(email)!!, AXSOtpType.SignIn, mfaToken, null, loginHash) }.toResult().getOrThrow().otpToken!!)
            state.finishAuth().execute().getOrThrow()
        }
        screens = ComposeScreens(sdk.koin, navigation)
        screens.controller.navigate(navigation)
        screens.textsWhen("Country code")
        screens.type("Postal code", "02134")
        screens.click("Save")
        // Instead of saving, the service asks for a code, so the settings show the code prompt.
        screens.textsWhen("Enter the code we sent you")

        screens.type("Code", "000000")
        screens.textsWhen("Wrong code")
        // After the wrong code the server still has no postal code.
        assertEquals(null, runBlocking { state.finishAuth().execute().getOrThrow() }.user.location?.postalCode)

        screens.type("Code", sdk.server.lastCode(email)!!)
        screens.click("Verify")
        // Waits for a screen that has Change password but no Save, meaning the code prompt has
        // closed.
        screens.textsWhen { "Change password" in it && "Save" !in it }
        assertEquals("02134", screens.held("Postal code"))
        assertEquals("02134", runBlocking { state.finishAuth().execute().getOrThrow() }.user.location?.postalCode)
    }

    @Test
    fun paymentsOpenTheFanAccountsPaymentsPage() {
        openSettings("fan@example.com", "Festival#2024")
        screens.textsWhen("Payments")
        screens.click("Payments")
        assertEquals(listOf("Payments"), screens.textsWhen("Payments"))
        // The destination gets the page address as a URL-encoded url argument, so it is decoded
        // before the comparison.
        val url = screens.controller.navController.currentBackStackEntry?.arguments?.getString("url")
        assertEquals("${sdk.server.url}payments", URLDecoder.decode(url, "UTF-8"))
    }
}
