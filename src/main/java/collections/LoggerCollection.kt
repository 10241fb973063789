package collections

import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/** The trees registered with the data library's logger; while it is empty nothing is logged. */
class LoggerCollection : CopyOnWriteArrayList<Timber.Tree>()
