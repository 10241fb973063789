package itemflows

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tiles.ItemTile

/** The tiles of the item's children, made by [tileMapper]. */
fun observeItemTiles(repository: ItemsRepository, id: Long, tileMapper: (List<Item>) -> List<ItemTile>): Flow<List<ItemTile>> =
    flow { emit(tileMapper(repository.getChildren(id))) }
