package app.navigation.requests

/** A screen of the main graph to open from the product screen, told whether it is opened from a product. */
open class NavigationRequest(val destinationId: Int, val fromProduct: Boolean)
