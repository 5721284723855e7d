/*
 * Room access to stored parts, selected by group and owning record, with insert, update, delete,
 * count and raw queries.
 */
package be.jaltetec.kraken.objects.parts

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface PartsDao {
    /**
     * Both keys must match. DocumentDao counts document parts in this same table using groupId 33.
     */
    @Query("SELECT * FROM part WHERE groupId = :groupId AND groupRecIdMobile = :groupRecIdMobile")
    suspend fun get(groupId: Int, groupRecIdMobile: Long): List<Part>

    @Insert
    suspend fun insert(part: Part): Long

    @Update
    suspend fun update(part: Part)

    @Delete
    suspend fun delete(part: Part)

    @Query("SELECT COUNT(*) FROM part")
    suspend fun count(): Int

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Part>
}
