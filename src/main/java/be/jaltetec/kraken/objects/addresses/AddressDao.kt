/*
 * Room data-access interface for the Address table; every call is a suspend function and must run
 * from a coroutine.
 */
package be.jaltetec.kraken.objects.addresses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface AddressDao {

    /**
     * REPLACE overwrites a row with a clashing key, and the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(address: Address): Long

    @Update
    suspend fun update(address: Address)

    /**
     * May return several rows, since nothing here makes this pair unique.
     */
    @Query("SELECT * FROM 'Address' WHERE groupId = :groupId AND groupRecIdMobile = :groupRecIdMobile AND _deleted = 0")
    suspend fun get(groupId: Int, groupRecIdMobile: Long): List<Address>

    @Query("SELECT * FROM 'Address' WHERE _id = :mobileId AND _deleted = 0")
    suspend fun get(mobileId: Long): Address?

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Address>

    /**
     * Removes the rows outright, whatever their _deleted flag.
     */
    @Query("DELETE FROM 'Address' WHERE groupId = :groupId AND groupRecIdMobile = :groupRecIdMobile")
    suspend fun delete(groupId: Int, groupRecIdMobile: Long)

    @Query("DELETE FROM 'Address'")
    suspend fun clear()

    /**
     * Counts every row, including those flagged deleted.
     */
    @Query("SELECT count(_id) FROM 'Address'")
    suspend fun count(): Int
}
