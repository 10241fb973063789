/*
 * Exposes an event's title as a title provider's title.
 */
package app.liveactivity

import app.title.TitleProvider
import com.synotec.presents.data.model.Event

class EventTitleProvider(val event: Event) : TitleProvider {
    override val title: String
        get() = event.title
}
