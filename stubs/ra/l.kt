// Stand-in for a shrunk name of a material-icons getter (androidx.compose.material.icons); which
// icon is not known: the orders screen's search field's icon, so the search icon.
package ra

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object l {
    fun E(): ImageVector = Icons.Filled.Search
}
