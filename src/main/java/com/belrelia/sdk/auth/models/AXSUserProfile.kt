/*
 * Every field after email has a default (null or an empty list), so a profile can be built from
 * id, names and email alone. ProfileManager changes a kept profile by copy, for example replacing
 * only its phone.
 */
package com.belrelia.sdk.auth.models

/** The signed-in user's profile. */
data class AXSUserProfile(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: AXSAccountPhoneNumber? = null,
    val location: Location? = null,
    val linkedFlashUsers: List<AXSFlashUser> = emptyList(),
    /** The AXS client (the seller) the user's account belongs to, when the service names one. */
    val clientId: String? = null,
) {
    data class Location(
        val postalCode: String? = null,
    )

    /** One kind of communication the user opted in to or out of. */
    data class CommunicationInfo(
        val id: String,
        val optedIn: Boolean,
    )
}
