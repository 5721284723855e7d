/*
 * Room access to stored locations: read all, insert one or many, update, delete, and clear the
 * table.
 */
package be.jaltetec.kraken.objects.locations

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface LocationDao {
    @Query("SELECT * FROM location")
    suspend fun get(): List<Location>

    @Insert
    suspend fun insert(location: Location): Long

    @Insert
    suspend fun insert(locations: List<Location>)

    @Update
    suspend fun update(location: Location)

    @Delete
    suspend fun delete(location: Location)

    /**
     * Deletes every row in one statement; the list insert can then refill the table.
     */
    @Query("DELETE FROM location")
    suspend fun clear()
}
