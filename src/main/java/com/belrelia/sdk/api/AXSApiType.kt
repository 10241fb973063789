/*
 * Enumerates the backend APIs a request can target.
 */
package com.belrelia.sdk.api

enum class AXSApiType {
    Dotcom, Identity, Users, Notifications, UnifiedIdentity, UnifiedSearch, UnifiedAccounts, UnifiedNotifications, UnifiedSockets, Web, MessageCenter, Login,
    FanAccount,
    Batch
}
