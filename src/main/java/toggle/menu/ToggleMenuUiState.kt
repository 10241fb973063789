/*
 * Holds the tabs as item and feature pairs, plus the tab to open first, if any.
 */
package toggle.menu

import app.feature.FeatureEntry

import com.synotec.presents.data.model.Item

data class ToggleMenuUiState(
    val tabItems: List<Pair<Item, FeatureEntry>>,
    val initialTabIndex: Int?,
)
