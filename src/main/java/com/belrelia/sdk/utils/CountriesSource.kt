package com.belrelia.sdk.utils

import com.belrelia.sdk.shared.models.AXSPhoneNumber
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** Countries and their calling codes, as libphonenumber knows them. */
class CountriesSource {
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Reads a number as typed or stored. One written without "+" and a calling code is read as a
     * number of the device's country when [withDefaultCountry] is set, else it gives null.
     */
    fun parsePhoneNumber(phone: String, withDefaultCountry: Boolean): AXSPhoneNumber? {
        val region = if (withDefaultCountry) Locale.getDefault().country else null
        return try {
            phoneNumberUtil.parse(phone, region).let {
                AXSPhoneNumber(it.countryCode, phoneNumberUtil.getNationalSignificantNumber(it))
            }
        } catch (e: NumberParseException) {
            null
        }
    }

    /** The device's country with its calling code; a country libphonenumber doesn't know gives the US. */
    fun getDefaultCountry(): Country {
        val code = Locale.getDefault().country
        return phoneNumberUtil.getCountryCodeForRegion(code).takeIf { it != 0 }?.let { Country(code, it) } ?: Country("US", 1)
    }

    data class Country(val code: String, val phoneCode: Int)
}
