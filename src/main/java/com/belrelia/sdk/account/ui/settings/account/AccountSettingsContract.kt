/*
 * Defines the contract for the account settings screen. State holds the profile, loading flag,
 * save permission, phone-number availability and validation errors as flows, next to fixed feature
 * flags and the payments URL. Event carries user input and actions in, and Effect carries one-off
 * navigation and error signals out.
 */
package com.belrelia.sdk.account.ui.settings.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object AccountSettingsContract {

    /**
     * Every field has a default (empty strings, null phone), so `ProfileInfo()` gives a blank
     * profile.
     */
    data class ProfileInfo(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val zipcode: String = "",
        val phoneNumber: AXSAccountPhoneNumber? = null
    )

    enum class ValidationError {
        InvalidZipCodeFormat
    }

    /**
     * Flow fields default to a MutableStateFlow holding false or an empty list, so a State built
     * from just a profile flow still starts with non-null values.
     */
    data class State(
        val profile: Flow<ProfileInfo?>,
        val isLoading: Flow<Boolean?> = MutableStateFlow(false),
        val featuredCountries: List<String> = listOf("US", "GB", "SE", "JP", "CA", "AU"),
        val profileChanged: Flow<Boolean?> = MutableStateFlow(false),
        val phoneNumberEnabled: Flow<Boolean?> = MutableStateFlow(false),
        val paymentsSupported: Boolean = true,
        val bankAccountsSupported: Boolean = true,
        val socialAccountsSupported: Boolean = true,
        val paymentsUrl: String = "",
        val validationErrors: Flow<List<ValidationError>> = MutableStateFlow(emptyList<ValidationError>()),
    ) : UIState {
        /**
         * Maps alternate names onto the primary fields: isSaveAllowed to profileChanged, isOtpUsed
         * to phoneNumberEnabled, arePaymentsAvailable to paymentsSupported,
         * isTransferBalanceAvailable to bankAccountsSupported, isFacebookLoginEnabled to
         * socialAccountsSupported, and paymentsSettingsUrl to paymentsUrl. featuredCountries keeps
         * its default.
         */
        constructor(profile: Flow<ProfileInfo?>, isLoading: Flow<Boolean?>, isSaveAllowed: Flow<Boolean?>, isOtpUsed: Flow<Boolean?>, arePaymentsAvailable: Boolean, isTransferBalanceAvailable: Boolean, isFacebookLoginEnabled: Boolean, paymentsSettingsUrl: String, validationErrors: Flow<List<ValidationError>>) :
            this(profile, isLoading, profileChanged = isSaveAllowed, phoneNumberEnabled = isOtpUsed, paymentsSupported = arePaymentsAvailable, bankAccountsSupported = isTransferBalanceAvailable, socialAccountsSupported = isFacebookLoginEnabled, paymentsUrl = paymentsSettingsUrl, validationErrors = validationErrors)
    }


    sealed class Event : UIEvent {
        data class SetPhoneNumber(val number: String) : Event()
        /**
         * The country code is an Int, while SetPhoneNumber carries the number as a String.
         */
        data class SetCountryCode(val countryCode: Int) : Event()
        data class SetZipCode(val zipcode: String) : Event()
        object RequestPhoneNumberChange : Event()
        object SignOut : Event()
        object Save : Event()
    }

    sealed class Effect : UIEffect {
        data class GoToOtp(val type: AXSOtpType) : Effect()
        data class GoToPhoneNumberChange(val phone: AXSAccountPhoneNumber) : Effect()
        object PhoneNumberChanged : Effect()
        object PasswordChanged : Effect()
        /**
         * The throwable is nullable, so this effect can be sent without a cause.
         */
        data class ShowError(val e: Throwable?) : Effect()
    }


    /**
     * Extends Throwable directly, not Exception, and carries no message or cause.
     */
    class SamePhoneNumberException() : Throwable()
}
