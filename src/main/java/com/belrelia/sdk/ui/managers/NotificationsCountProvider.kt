package com.belrelia.sdk.ui.managers

/** The SDK's holder of the unread notifications count; nothing reads it yet. */
class NotificationsCountProvider
