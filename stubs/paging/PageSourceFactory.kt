// androidx.paging's paging source factory under a shrunk name: makes a fresh source for each
// (re)load, with the key the first page is loaded from.
package paging

import androidx.paging.PagingSource

class PageSourceFactory<K : Any, V : Any>(
    val create: () -> PagingSource<K, V>,
    val initialKey: K?,
)
