/*
 * Declares the Room database that exposes its cart DAO as a CartSyncer.
 */
package com.synotec.source.merch.system.db

import L8.CartSyncer
import androidx.room.RoomDatabase

abstract class MerchDatabase : RoomDatabase() {
    abstract fun cartDao(): CartSyncer
}
