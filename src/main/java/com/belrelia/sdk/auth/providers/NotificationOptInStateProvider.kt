package com.belrelia.sdk.auth.providers

/** Whether the user takes the notifications the service chooses for them (nothing in the tree reads it yet). */
interface NotificationOptInStateProvider
