/*
 * Item extra-property keys read by the v1 strategy: the JSON page lists for each platform,
 * close-button, radius and start-text options, and the page indexes for permission requests.
 */
package com.synotec.source.tutorial.model.v1

import app.config.ConfigKeyBase

class TutorialV1ExtraProperty {
    object iOSTutorialContent : ConfigKeyBase("iOSTutorialContent")
    object AndroidTutorialContent : ConfigKeyBase("AndroidTutorialContent")
    object OnboardingHideCloseButton : ConfigKeyBase("OnboardingHideCloseButton")
    object OnboardingButtonRadius : ConfigKeyBase("OnboardingButtonRadius")
    object StartButtonText : ConfigKeyBase("StartButtonText")
    object LocationPermissionRequestTime : ConfigKeyBase("LocationPermissionRequestTime")
    object PushNotificationPermissionRequestTime : ConfigKeyBase("PushNotificationPermissionRequestTime")
}
