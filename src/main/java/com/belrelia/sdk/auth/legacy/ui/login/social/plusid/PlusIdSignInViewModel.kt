/*
 * Builds a sign-in page URL from configured social data and stores it as the only state value.
 * When a user result event arrives, it forwards any received user over a shared message queue and
 * then sets an effect.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.plusid

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialData
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInContract.Event
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInContract.State
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseFlowViewModel
import kotlinx.coroutines.launch
import java.util.Locale

internal class PlusIdSignInViewModel(
    private val socialData: SocialData,
    private val urlManager: UrlManager,
    val messageQueue: MessageQueue
) : BaseFlowViewModel<State, Event, PlusIdSignInContract.Effect>() {
    override fun createInitialState(): State {
        val plusId = socialData.plusId
        // The host comes from plusId.authUrl; the https scheme and the fixed path are added around
        // it.
        val authUrl = "https://${plusId.authUrl}/mobile-plus-id-login"
        // Adds the api key under the "gigya" parameter and the default locale string, for example
        // "en_US".
        val signInUrl =
            urlManager.addQueryParameters(
                authUrl,
                "gigya" to plusId.apiKey,
                "locale" to Locale.getDefault().toString()
            )
        return State(signInUrl)
    }

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.ProcessUser -> {
                // Runs in viewModelScope, so the message is queued before the effect is set.
                viewModelScope.launch {
                    // A null user skips the message, but the effect is still set.
                    event.user?.let {
                        messageQueue.send(PlusIdSignInContract.Message.DataReceived(it))
                    }
                    // The effect comes from invoking a new supplier instance; the cast throws
                    // ClassCastException if the result is not an Effect.
                    setEffect { PlusIdSignInEventSupplier()() as PlusIdSignInContract.Effect }
                }
            }
        }
    }
}
