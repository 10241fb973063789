/*
 * Domain-setting keys that startup tutorials read to find which page requests location or
 * push-notification permission.
 */
package com.synotec.source.tutorial.model.v1

import app.config.StringPairConfigBase

class TutorialV1DomainSetting {
    object LocationPermissionRequestTime : StringPairConfigBase("LocationPermissionRequestTime")
    object PushNotificationPermissionRequestTime : StringPairConfigBase("PushNotificationPermissionRequestTime")
}
