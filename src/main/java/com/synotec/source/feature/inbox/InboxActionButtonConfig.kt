package com.synotec.source.feature.inbox

import com.synotec.source.R
import kotlinx.coroutines.flow.Flow
import toolbarconfig.ActionButtonWithIndicatorConfig

/** The inbox button: its badge counts the unread messages. */
open class InboxActionButtonConfig(val inboxBadgeCount: Flow<Int>, openInbox: () -> Unit) :
    ActionButtonWithIndicatorConfig(R.drawable.ic_mail_1_filled, inboxBadgeCount, openInbox)
