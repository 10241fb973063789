package inbox

import android.content.Context
import com.synotec.source.R
import toolbarconfig.ActionButtonWithIndicatorConfig

/** The toolbar's inbox button: its badge counts the inbox's unread messages; a tap runs [openInbox]. */
class InboxToolbarAction(context: Context, inboxRepository: InboxRepository, openInbox: () -> Unit) :
    ActionButtonWithIndicatorConfig(R.drawable.ic_mail_1_filled, inboxRepository.unreadCount, openInbox)
