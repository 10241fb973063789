package E6

import com.synotec.presents.data.model.Item

/** A toolbar action about an item (turning its notifications on). */
data class ItemAction(val item: Item)
