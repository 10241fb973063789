package com.belrelia.sdk.auth.ui.gdpr

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.managers.MarketingNotificationsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/** The marketing consent step of a sign-in with [token] (its screen is not in the tree). */
internal class GDPRAgreementViewModel(
    private val token: AXSAccessToken?,
    private val profileManager: ProfileManager,
    private val marketingNotificationsManager: MarketingNotificationsManager,
    private val analytics: AuthAnalytics,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : ViewModel()
