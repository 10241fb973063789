// A stream of paging data under a shrunk name.
package flows

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

typealias StateValue = Flow<PagingData<out Any>>
