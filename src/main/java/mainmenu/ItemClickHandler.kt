package mainmenu

import com.synotec.presents.data.model.Item

/** The click target of a menu screen's bars: the item the screen shows. */
class ItemClickHandler(val item: Item)
