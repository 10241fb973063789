// Stand-in for the client of the AXS accounts service, whose endpoints are not known here: it sends
// nothing and answers every call with an error.
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest

class AccountsApi {
    class PhoneNumberStatus(val isVerified: Boolean)

    class CustomersData(val customers: List<AXSCustomerInfo>)

    class SavedPhoneNumber(val details: Details) {
        class Details(val mfaId: String, val countryCode: Int, val number: String)
    }

    class ChangePhoneNumberEmail(val attempts: Int)

    fun checkChangePhoneNumberStatus() = notAvailable<PhoneNumberStatus, AXSAuthorizationApiError>(AXSAuthorizationApiError())

    fun getCustomersData(accessToken: AXSAccessToken) =
        notAvailable<CustomersData, AXSAuthorizationApiError>(AXSAuthorizationApiError())

    fun savePhoneNumber(number: AXSAccountPhoneNumber, otpCookie: String) =
        notAvailable<SavedPhoneNumber, AXSAuthorizationApiError>(AXSAuthorizationApiError())

    fun sendChangePhoneNumberEmail(phoneNumber: String, countryCode: Int) =
        notAvailable<ChangePhoneNumberEmail, AXSSendChangePhoneNumberEmailError>(AXSSendChangePhoneNumberEmailError())

    private fun <Data, Error : AXSApiError> notAvailable(error: Error): AXSRequest<Data, Error> =
        AXSRequest(null, error.apply { setMessage("The accounts service is not available") }, 0)
}
