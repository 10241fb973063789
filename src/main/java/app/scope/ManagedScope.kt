package app.scope

import kotlinx.coroutines.CoroutineScope

/** The scope a view model's loads run in. */
typealias ManagedScope = CoroutineScope
