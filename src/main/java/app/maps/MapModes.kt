/*
 * Lowercased map mode name constants: cartesian, static, advancedgps and tiled.
 */
package app.maps

object MapModes {
    val cartesian = "Cartesian".lowercase()
    val staticMode = "Static".lowercase()
    val advancedGps = "AdvancedGps".lowercase()
    val tiled = "Tiled".lowercase()
}
