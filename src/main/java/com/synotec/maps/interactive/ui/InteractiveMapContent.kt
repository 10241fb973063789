package com.synotec.maps.interactive.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.maps.PoiMapViewModel
import navigation.Navigator
import poi.SearchLocation
import poi.SelectCategory
import shared.DataViewModel

/**
 * The interactive map screen: the map item's title, the location search, the category choice
 * (the chosen one bold) and the pins shown, each with its category.
 */
@Composable
fun InteractiveMapContent(
    args: PoiScreenArgs,
    viewModel: PoiMapViewModel,
    navigator: Navigator,
    vm: DataViewModel,
) {
    LaunchedEffect(args.item) { viewModel.load(args.item) }
    val state by viewModel.state.collectAsState()
    Column(Modifier.padding(8.dp)) {
        Text(args.item.title, fontWeight = FontWeight.Bold)
        BasicTextField(
            value = state.searchQuery,
            onValueChange = { viewModel.onAction(SearchLocation(it)) },
        )
        Row {
            state.categories.forEach { category ->
                Text(
                    category.title,
                    fontWeight = if (category.id == state.selectedCategoryId) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.padding(4.dp).clickable { viewModel.onAction(SelectCategory(category.id)) },
                )
            }
        }
        LazyColumn {
            items(state.pins, key = { it.id }) { pin ->
                Text("${pin.name} (${pin.categoryName})", Modifier.padding(vertical = 4.dp))
            }
        }
    }
}
