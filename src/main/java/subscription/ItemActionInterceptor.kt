package subscription

import com.synotec.presents.data.model.Item

/** The item whose actions a screen header handles itself. */
class ItemActionInterceptor(val item: Item)
