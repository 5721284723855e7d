/*
 * Room access to the group table: a row count and raw queries.
 */
package be.jaltetec.kraken.objects.parts

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface GroupsDao {
    /**
     * Backticks are needed because group is an SQL keyword.
     */
    @Query("SELECT COUNT(*) FROM `group`")
    suspend fun count(): Int

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Group>
}
