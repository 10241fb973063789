package com.belrelia.sdk.auth.api.auth

/** The linked Flash accounts' profiles; read as a list of them. */
class FlashSeatsPreferencesResponse(users: List<FlashUserProfileInfo>) : ArrayList<FlashUserProfileInfo>(users)
