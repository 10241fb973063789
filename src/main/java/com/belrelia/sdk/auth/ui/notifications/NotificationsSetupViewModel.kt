package com.belrelia.sdk.auth.ui.notifications

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import com.belrelia.sdk.ui.MessageQueue

/** The notifications opt-in after a sign-in or sign-up ([target]; its screen is not in the tree). */
internal class NotificationsSetupViewModel(
    private val target: AxsOptInTarget,
    private val permissionStateProvider: NotificationPermissionStateProvider,
    private val optInStateProvider: NotificationOptInStateProvider,
    private val profileManager: ProfileManager,
    private val messageQueue: MessageQueue,
) : ViewModel()
