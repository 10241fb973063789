package com.belrelia.sdk.auth.models

/** One customer record of the signed-in account. */
data class AXSCustomerInfo(val id: String)
