package com.belrelia.sdk.account.ui.settings.account.social

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSSocialLoginOption

/** The social accounts the host app lets users sign in with, which the account could be linked to. */
internal class SocialAccountsViewModel(config: AXSSdk.Config) : ViewModel() {
    val options: List<AXSSocialLoginOption> = config.socialLoginOption.sortedBy { it.ordinal }
}
