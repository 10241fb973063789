/*
 * Extension that colours a RecyclerView's background from an item property string, parsed by
 * DimensionUtils.
 */
package liststyle

import androidx.recyclerview.widget.RecyclerView
import app.config.CellBackgroundColorSetting
import com.synotec.presents.data.model.Item
import util.DimensionUtils

/** A list takes its item's cell background colour (item setting, else none). */
fun RecyclerView.applyItemStyle(item: Item) {
    // Without the property nothing is set, so the list keeps its current background.
    item.extraProperties[CellBackgroundColorSetting.INSTANCE.name]?.let { setBackgroundColor(DimensionUtils.parseColor(0, it)) }
}
