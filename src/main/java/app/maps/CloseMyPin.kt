/*
 * Web view update carrying the name and coordinates for a single pin.
 */
package app.maps

data class CloseMyPin(
    val name: String,
    val lat: Double,
    val lng: Double,
) : WebViewUpdate()
