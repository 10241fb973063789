package com.belrelia.sdk.identity.models

/** An identity that can be linked to the signed-in user. */
data class AXSIdentity(val id: String)
