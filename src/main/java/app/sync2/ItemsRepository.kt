package app.sync2

import com.synotec.presents.data.model.Item

/** Loads the content items: all of them, or those of one page with their items and details. */
interface ItemsRepository {
    suspend fun loadAll(): List<Any>

    suspend fun loadPage(page: Int): List<Any>

    suspend fun loadPageItems(page: Int): List<Any>

    suspend fun loadPageDetails(page: Int): List<Any>

    /** The items listed under one id. */
    suspend fun getItems(id: Int): List<Item>
}
