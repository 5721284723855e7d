/*
 * Room access to stored prices: insert returning the row id, update, count and raw queries.
 */
package be.jaltetec.kraken.objects.parts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface PriceDao {
    @Insert
    suspend fun insert(price: Price): Long

    @Update
    suspend fun update(price: Price)

    @Query("SELECT COUNT(*) FROM price")
    suspend fun count(): Int

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Price>
}
