/*
 * Room writes for stored suppliers: insert returning the new row id, update and delete.
 */
package be.jaltetec.kraken.objects.suppliers

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

@Dao
interface SupplierDao {
    @Insert
    suspend fun insert(supplier: Supplier): Long

    @Update
    suspend fun update(supplier: Supplier)

    @Delete
    suspend fun delete(supplier: Supplier)
}
