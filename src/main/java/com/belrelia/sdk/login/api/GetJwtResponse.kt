/*
 * Holds the JWT that Gson reads from the response's access_token field.
 */
package com.belrelia.sdk.login.api

import com.google.gson.annotations.SerializedName

internal data class GetJwtResponse(
    @SerializedName("access_token")
    val token: String
)
