package collections

import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * The trees registered for the data library's log output; safe to change while logging.
 */
class LoggerCollection : CopyOnWriteArrayList<Timber.Tree>()
