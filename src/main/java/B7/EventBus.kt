package B7

import app.async.BaseWriter

/** The sync's event channel; its writer takes the sync's log. */
class EventBus(val antilog: BaseWriter)
