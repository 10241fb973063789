// androidx.paging's Pager under a shrunk name: the stream of pages of a source factory.
package paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class PageStream<K : Any, V : Any>(factory: PageSourceFactory<K, V>, config: PagingConfig) {
    val pages: Flow<PagingData<V>> = Pager(config, factory.initialKey, factory.create).flow
}
