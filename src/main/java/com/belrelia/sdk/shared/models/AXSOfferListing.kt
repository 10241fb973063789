package com.belrelia.sdk.shared.models

/**
 * A resale listing of tickets, with the expiration options a listing can take.
 */
class AXSOfferListing {
    class Expiration
}
