package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of a code request; [maxRequestsReached] tells that no more codes may be sent for now. */
open class AXSRequestOtpError : AXSAuthorizationApiError() {
    var maxRequestsReached: Boolean by map
}
