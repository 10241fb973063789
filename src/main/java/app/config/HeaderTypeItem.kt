/*
 * Singleton string setting keyed "HeaderType", plus a lowercased topics-switch key string.
 */
package app.config

object HeaderTypeItem : StringSettingKey("HeaderType") {
    val topicsSwitchKey: String = "topicsSwitch".lowercase()
}
