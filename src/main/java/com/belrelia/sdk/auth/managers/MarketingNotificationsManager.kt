package com.belrelia.sdk.auth.managers

/** Marketing notifications of the signed-in user. */
interface MarketingNotificationsManager

/** Marketing notifications are not offered: nothing opts in (see [ProfileManager.autoOptInForNotifications]). */
class MarketingNotificationsNotSupportedManager : MarketingNotificationsManager
