package inbox

import android.content.Context
import com.synotec.source.feature.inbox.InboxActionButtonConfig

/** The toolbar's inbox button: its badge counts the inbox's unread messages; a tap runs [openInbox]. */
class InboxToolbarAction(context: Context, inboxRepository: InboxRepository, openInbox: () -> Unit) :
    InboxActionButtonConfig(inboxRepository.unreadCount, openInbox)
