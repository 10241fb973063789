/*
 * Maps each backend API type to the resolver built for it and returns that resolver's host. The
 * provider keeps one resolver per API and caches nothing, so every lookup reads the resolver's
 * host afresh.
 */
package com.belrelia.sdk

import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.HostResolver

/** The host of each backend API, one resolver per [AXSApiType]. */
class HostProvider(
    private val dotcom: HostResolver,
    private val identity: HostResolver,
    private val users: HostResolver,
    private val notifications: HostResolver,
    private val unifiedIdentity: HostResolver,
    private val unifiedSearch: HostResolver,
    private val unifiedAccounts: HostResolver,
    private val web: HostResolver,
    private val messageCenter: HostResolver,
    private val unifiedNotifications: HostResolver,
    private val login: HostResolver,
    private val unifiedSockets: HostResolver,
    private val fanAccount: HostResolver,
    private val batch: HostResolver,
) {
    /**
     * The when has no else branch, so a new AXSApiType constant fails to compile until it is
     * mapped here. The host property is read after the resolver is picked, on every call.
     */
    fun getHost(type: AXSApiType): String = when (type) {
        AXSApiType.Dotcom -> dotcom
        AXSApiType.Identity -> identity
        AXSApiType.Users -> users
        AXSApiType.Notifications -> notifications
        AXSApiType.UnifiedIdentity -> unifiedIdentity
        AXSApiType.UnifiedSearch -> unifiedSearch
        AXSApiType.UnifiedAccounts -> unifiedAccounts
        AXSApiType.UnifiedNotifications -> unifiedNotifications
        AXSApiType.UnifiedSockets -> unifiedSockets
        AXSApiType.Web -> web
        AXSApiType.MessageCenter -> messageCenter
        AXSApiType.Login -> login
        AXSApiType.FanAccount -> fanAccount
        AXSApiType.Batch -> batch
    }.host
}
