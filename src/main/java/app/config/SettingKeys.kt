/*
 * Holds setting key names, each stored lowercased once when the object is first used; for example,
 * customContentPointer becomes customcontentpointer.
 */
package app.config

object SettingKeys {
    val customContentPointer: String = "customContentPointer".lowercase()
    val customContentId: String = "customContentId".lowercase()
    val locationCategory: String = "locationCategory".lowercase()
    val myFavorites: String = "myFavorites".lowercase()
    val mixedMenu: String = "mixedMenu".lowercase()
    val mySchedule: String = "mySchedule".lowercase()
    val subscriptionManager: String = "subscriptionManager".lowercase()

}
