/*
 * A flag rule whose default is false; valueFor passes the item and the fallback to evaluate.
 */
package app.config

import app.rules.FlagRule
import com.synotec.presents.data.model.Item

/** Whether an item's web page may be zoomed (key name assumed from the class name); off unless set. */
object EnableZoomKey : FlagRule("EnableZoom", false) {
    fun valueFor(item: Item, fallback: Boolean?): Boolean = evaluate(item, fallback)
}
