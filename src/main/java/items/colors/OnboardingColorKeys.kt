/*
 * Singleton config keys, one per colour of the onboarding screen. Each key's string is the
 * property name that is looked up, so changing it changes which stored value is read.
 */
package items.colors

import app.config.ConfigKeyBase

// The onboarding item's colour properties that ItemColors reads.
object OnboardingBackgroundColorKey : ConfigKeyBase("OnboardingBackgroundColor")
object OnboardingHeaderColorKey : ConfigKeyBase("OnboardingHeaderColor")
object OnboardingDescriptionColorKey : ConfigKeyBase("OnboardingDescriptionColor")
object OnboardingButtonBackgroundColorKey : ConfigKeyBase("OnboardingButtonBackgroundColor")
object OnboardingButtonTextColorKey : ConfigKeyBase("OnboardingButtonTextColor")
object OnboardingDotsActiveColorKey : ConfigKeyBase("OnboardingDotsActiveColor")
object OnboardingDotsNotActiveColorKey : ConfigKeyBase("OnboardingDotsNotActiveColor")
