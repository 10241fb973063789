package app.events

import com.synotec.presents.data.model.Event

/** Events shown together (a day or a stage). */
data class EventGroup(val events: List<Event>)
