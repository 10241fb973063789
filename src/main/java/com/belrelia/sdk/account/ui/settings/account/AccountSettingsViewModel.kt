/*
 * Backs the account settings screen by merging the stored profile from ProfileManager with local
 * unsaved edits to zip code and phone number, and exposing the result plus loading, save, OTP and
 * validation flows through State. Input events rewrite the edit buffer `changedProfile` through
 * `setInputData`. Save validates the buffer, then sends the phone and profile updates through one
 * AXSMultiCall. Messages from the phone-change, OTP and password screens arrive through the
 * MessageQueue. A confirmed phone change stores an OTP cookie, and a passed OTP runs save again
 * with its cookie.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.api.AxsFanAccountUrlProvider
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Effect
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Effect.GoToOtp
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Effect.GoToPhoneNumberChange
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Effect.PasswordChanged
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Effect.ShowError
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event.RequestPhoneNumberChange
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event.Save
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event.SetCountryCode
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event.SetPhoneNumber
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event.SetZipCode
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event.SignOut
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.ProfileInfo
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.State
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.ValidationError.InvalidZipCodeFormat
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract
import com.belrelia.sdk.account.ui.settings.account.phone.ChangePhoneNumberContract
import com.belrelia.sdk.auth.api.AxsOtpRequiredException
import com.belrelia.sdk.auth.api.accounts.AXSSendChangePhoneNumberEmailError
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpContract
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.managers.AXSMultiCall
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseFlowViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.ui.utils.input.InputValidationFlow
import com.belrelia.sdk.ui.utils.input.InputValidator
import com.belrelia.sdk.ui.utils.input.InputValidators
import com.belrelia.sdk.utils.CountriesSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Only zip code and phone number can be edited; first name, last name and email are always read
 * from the stored profile.
 */
internal class AccountSettingsViewModel(
    private val authManager: AuthManager,
    private val profileManager: ProfileManager,
    private val bankAccountManager: BankAccountManager,
    private val countriesSource: CountriesSource,
    private val asyncLoader: AsyncLoader,
    messageQueue: MessageQueue,
    private val fanAccountUrlProvider: AxsFanAccountUrlProvider,
    private val config: AXSSdk.Config,
) : BaseFlowViewModel<State, Event, Effect>() {

    /**
     * Null emissions are dropped, so each `first()` call on this flow suspends until a profile is
     * available.
     */
    private val storedProfile = profileManager.getProfileFlow().filterNotNull()
    /**
     * Holds only the user's edits; a null field means "not edited". It is reset to an empty
     * instance after a successful save.
     */
    private val changedProfile = MutableStateFlow(ProfileUpdateInfo())
    /**
     * Passed as `loadingState` to `asyncLoader` while saving; it is or-ed with the magic-link flag
     * into the State's loading flow.
     */
    private val isSaving = MutableStateFlow(false)
    private val isMagicLinkSending = MutableStateFlow(false)
    /**
     * Set when the phone-change screen confirms a number. A non-blank value makes `isOtpUsed`
     * true. It is cleared after a successful save.
     */
    private val otpCookie = MutableStateFlow<String?>(null)

    private val inputValidation = InputValidationFlow(true) {
        // Validation runs again on every zip code emission from the edit buffer.
        register(changedProfile.map { it.zipCode }) {
            validateBy(InvalidZipCodeFormat) {
                // For the US, the zip must be exactly 5 characters and an integer. Elsewhere the
                // pattern takes runs of letters, digits, apostrophes and dots joined by a single
                // space or hyphen.
                val countrySpecificZipValidator: InputValidator<String> = when (AXSRegionData.current) {
                    AXSRegionData.US ->
                        InputValidators.length(ZIPCODE_US_LENGTH) and InputValidators.isInt()
                    else -> InputValidators.regex(ZIPCODE_COMMON_PATTERN)
                }

                // Wraps the country rule so that an unedited (null) or empty zip code is also
                // accepted.
                InputValidators.isNullOr { InputValidators.empty() or countrySpecificZipValidator }
            }
        }
    }

    init {
        // Reacts to results posted by the phone-change, OTP and password-change screens.
        messageQueue.listenAll { message ->
            when (message) {
                is ChangePhoneNumberContract.Message.PhoneNumberConfirmed -> {
                    setInputData {
                        // Replaces the edited phone with a blank number under the default country
                        // code, so the user can type the new number. The blank number alone does
                        // not count as an unsaved phone.
                        copy(phone = AXSAccountPhoneNumber("", countriesSource.getDefaultCountry().phoneCode, ""))
                    }
                    otpCookie.value = message.otpCookie
                }
                is OtpContract.Message.OtpPassed -> save(message.cookie)
                // Relays the password screen's result to the UI as an effect.
                ChangePasswordContract.Message.PasswordChanged -> setEffect { PasswordChanged }
            }
        }
    }

    override fun createInitialState(): State {
        val profile = combine(storedProfile, changedProfile) { storedProfile, profileUpdateInfo ->
            val zipCode = profileUpdateInfo.zipCode ?: storedProfile.location?.postalCode.orEmpty()
            ProfileInfo(
                storedProfile.firstName.orEmpty(),
                storedProfile.lastName.orEmpty(),
                storedProfile.email.orEmpty(),
                zipCode,
                profileUpdateInfo.phone ?: storedProfile.phone
            )
        }
        // A blank cookie counts the same as no cookie.
        val isOtpUsed = otpCookie.map { !it.isNullOrBlank() }
        val isLoading = combine(isSaving, isMagicLinkSending, Boolean::or)

        return State(
            profile,
            isLoading,
            isSaveAllowed = changedProfile.map {
                // Save becomes allowed as soon as any field is edited, even back to its stored
                // value. In that case both save calls short-circuit to success and only the buffer
                // is reset.
                it.zipCode != null || it.phone != null
            },
            isOtpUsed = isOtpUsed,
            arePaymentsAvailable = bankAccountManager.arePaymentsAvailable(AXSRegionData.current),
            isTransferBalanceAvailable = bankAccountManager.isTransferBalanceAvailable(AXSRegionData.current),
            isFacebookLoginEnabled = AXSSocialLoginOption.FACEBOOK in config.socialLoginOption,
            paymentsSettingsUrl = fanAccountUrlProvider.paymentsUrl(),
            validationErrors = inputValidation.validationErrors
        )
    }

    override suspend fun handleEventAsync(event: Event) {
        // Base handling runs before this screen's own cases.
        super.handleEventAsync(event)
        when (event) {
            Save -> save()
            SignOut -> authManager.signOut(AXSSignOutMethod.Manual)
            is SetZipCode -> setInputData { copy(zipCode = event.zipcode) }
            is SetCountryCode -> setInputData {
                // Changing the country keeps any typed number. With no phone edited yet, it starts
                // one with an empty number.
                copy(
                    phone = phone?.copy(countryCode = event.countryCode)
                        ?: AXSAccountPhoneNumber("", event.countryCode, "")
                )
            }
            is SetPhoneNumber -> {
                // Input that is not only digits is ignored, leaving the buffer as it was. For
                // example, "555a" is dropped, while "" is kept, so the field can be cleared.
                if (!event.number.matches(PHONE_NUMBER_PATTERN)) return
                setInputData {
                    copy(
                        phone = phone?.copy(number = event.number)
                            ?: AXSAccountPhoneNumber(
                                "",
                                countriesSource.getDefaultCountry().phoneCode,
                                event.number
                            )
                    )
                }
            }
            RequestPhoneNumberChange -> sendMagicLinkEmail()
        }
    }

    private suspend fun save(usedOtpCookie: String? = null) {
        // A false result and a flow that ends without emitting both stop the save.
        if (inputValidation.isValid().firstOrNull() != true) return
        val profileUpdate = changedProfile.value

        // Compared against the latest stored profile to decide which of the two calls to send.
        val storedProfile = this.storedProfile.first()

        val hasUnsavedPhoneNumber = profileUpdate.hasUnsavedPhoneNumber(storedProfile)
        val hasUnsavedInfo = profileUpdate.hasUnsavedInfo(storedProfile)
        // A cookie from a passed OTP takes precedence over the one stored after a phone
        // confirmation.
        val cookie = usedOtpCookie ?: otpCookie.value

        val zipCode = profileUpdate.zipCode
        // Keeps the rest of the stored location and only replaces the postal code. It is built
        // even when the zip is null, but then `hasUnsavedInfo` is false and it is not sent.
        val location = storedProfile.location?.copy(postalCode = zipCode)
            ?: AXSUserProfile.Location(postalCode = zipCode)
        val basicProfileInfo = AXSProfileUpdateInfo(location = location)

        asyncLoader.load(
            viewModelScope,
            block = {
                AXSMultiCall()
                    .enqueue {
                        // The `!!` relies on `hasUnsavedPhoneNumber`, which already checked that
                        // phone is non-null. A missing cookie is sent as an empty string here but
                        // as null to the profile call.
                        profileManager.takeIf { hasUnsavedPhoneNumber }
                            ?.savePhoneNumber(profileUpdate.phone!!, cookie.orEmpty())
                            ?.execute()
                            ?.map { }
                            ?: Result.success(Unit)
                    }
                    .enqueue {
                        profileManager.takeIf { hasUnsavedInfo }
                            ?.saveUserProfile(basicProfileInfo, otpCookie = cookie)
                            ?.execute()
                            ?.map { }
                            ?: Result.success(Unit)
                    }
                    .execute()
            },
            loadingState = isSaving,
            showLoading = { true },
        ) { result ->
            result.onSuccess {
                // The buffer and cookie are cleared only on success. On failure they stay, so a
                // later `OtpPassed` save resends the same edits.
                changedProfile.value = ProfileUpdateInfo()
                otpCookie.value = null
                if (hasUnsavedPhoneNumber) setEffect { AccountSettingsContract.Effect.PhoneNumberChanged }
            }.onFailure { error ->
                if (error is AxsOtpRequiredException) {
                    // The OTP screen's `OtpPassed` message calls save again with the new cookie.
                    setEffect { GoToOtp(error.type) }
                } else {
                    setEffect { ShowError(error) }
                }
            }
            false
        }
    }

    private fun ProfileUpdateInfo.hasUnsavedInfo(profile: AXSUserProfile): Boolean {
        // Compares against the stored postal code, so an edit of "" counts as a change when the
        // stored code is null.
        if (zipCode != null && zipCode != profile.location?.postalCode) return true

        return false
    }

    /**
     * For example, a phone equal to the stored one gives false, and so does the blank number set
     * after `PhoneNumberConfirmed`.
     */
    private fun ProfileUpdateInfo.hasUnsavedPhoneNumber(existingProfile: AXSUserProfile) =
        phone != null && phone != existingProfile.phone && phone.number.isNotBlank()

    private suspend fun sendMagicLinkEmail() {
        // With no stored phone, nothing is sent and no effect is emitted.
        val phone = storedProfile.first().phone ?: return

        asyncLoader.load(
            viewModelScope,
            block = { profileManager.sendChangePhoneNumberEmail(phone.number, phone.countryCode).execute() },
            loadingState = isMagicLinkSending,
            showLoading = { true },
        ) { result ->
            result.onSuccess {
                setEffect { GoToPhoneNumberChange(phone) }
            }.onFailure { error ->
                // A duplicate number is reported as a dedicated error
                val shownError = (error as? AXSSendChangePhoneNumberEmailError)
                    ?.takeIf { it.duplicateNumber }
                    ?.let { AccountSettingsContract.SamePhoneNumberException() }
                    ?: error
                setEffect { ShowError(shownError) }
            }
            false
        }
    }

    private fun setInputData(block: ProfileUpdateInfo.() -> ProfileUpdateInfo) {
        // Each input event replaces the whole buffer, which re-emits the profile, save-allowed and
        // validation flows.
        changedProfile.value = changedProfile.value.block()
    }

    companion object {
        /**
         * Matched against the whole string, so it accepts digits only, including the empty string.
         */
        private val PHONE_NUMBER_PATTERN = "\\d*".toRegex()
        private const val ZIPCODE_US_LENGTH = 5
        private const val ZIPCODE_COMMON_PATTERN = "[\\da-zA-Z'.]+(?:[\\s-][\\da-zA-Z'.]+)*"
    }

    /**
     * Each null field means that field was left unedited.
     */
    data class ProfileUpdateInfo(
        val zipCode: String? = null,
        val phone: AXSAccountPhoneNumber? = null
    )
}
