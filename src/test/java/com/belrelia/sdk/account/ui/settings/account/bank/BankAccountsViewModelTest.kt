/*
 * Checks BankAccountsViewModel against the server's accounts. The preselected Flash user's
 * accounts load, and selecting and deleting one removes it. Choosing another linked Flash user
 * loads that user's account, which is then deleted. awaitAccounts drives the main looper until a
 * condition on the loaded list holds.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import android.os.Looper
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.models.AXSBankAccount
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BankAccountsViewModelTest {
    private val sdk = AxsServices()

    @After
    fun stop() = sdk.stop()

    @Test
    fun theOnlyUsFlashUsersBankAccountsLoadAndADeletedOneIsGone() {
        sdk.signIn()
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val model = sdk.get<BankAccountsViewModel>()

        assertEquals(listOf(AXSBankAccount("BA-1"), AXSBankAccount("BA-2")), awaitAccounts(model) { it != null })
        assertEquals(7001L, model.currentState.selectedFlashUser?.memberId)

        model.setEvent(BankAccountsContract.Event.AccountSelectionChanged(AXSBankAccount("BA-1"), true))
        // The delete acts on the accounts selected before it; the selection is empty afterwards.
        model.setEvent(BankAccountsContract.Event.DeleteBankAccounts)
        assertEquals(listOf(AXSBankAccount("BA-2")), awaitAccounts(model) { it?.size == 1 })
        assertEquals(emptySet<AXSBankAccount>(), model.currentState.selectedBankAccounts.value)
    }

    @Test
    fun theChosenFlashUsersAccountIsTheOneDeleted() {
        sdk.signIn("family@example.com", "Family#Seats5")
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val model = sdk.get<BankAccountsViewModel>()
        // The profile's own Flash user is listed last, after the other linked one.
        val linked = model.currentState.flashUsers.first()
        assertEquals(7003L, linked.memberId)

        // Selecting a Flash user reloads the list for that user.
        model.setEvent(BankAccountsContract.Event.FlashUserSelected(linked))
        assertEquals(listOf(AXSBankAccount("BA-3")), awaitAccounts(model) { it != null })
        model.setEvent(BankAccountsContract.Event.AccountSelectionChanged(AXSBankAccount("BA-3"), true))
        model.setEvent(BankAccountsContract.Event.DeleteBankAccounts)
        assertEquals(emptyList<AXSBankAccount>(), awaitAccounts(model) { it?.isEmpty() == true })
    }

    /**
     * Each round idles the main looper 20 ms and sleeps 20 ms, for up to 200 rounds, about 8 s. It
     * returns the list as soon as done accepts it. On timeout it returns whatever is loaded, so
     * the assertion shows the last state.
     */
    private fun awaitAccounts(model: BankAccountsViewModel, done: (List<AXSBankAccount>?) -> Boolean): List<AXSBankAccount>? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            model.currentState.bankAccounts.let { if (done(it)) return it }
            Thread.sleep(20)
        }
        return model.currentState.bankAccounts
    }
}
