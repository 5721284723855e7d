/*
 * Room access to stored configuration values: lookup by code, listing, inserting, updating,
 * counting and raw queries.
 */
package be.jaltetec.kraken.objects.configurations

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface ConfigurationDao {
    /**
     * A code with no row returns null. Without ORDER BY, which of several matching rows comes back
     * is not fixed.
     */
    @Query("SELECT * FROM configuration WHERE code = :code LIMIT 1")
    suspend fun getConfiguration(code: String): Configuration?

    @Query("SELECT * FROM configuration")
    suspend fun get(): List<Configuration>

    /**
     * Returns the new row id. A conflicting key throws, because no conflict strategy is set.
     */
    @Insert
    suspend fun insert(configuration: Configuration): Long

    @Update
    suspend fun update(configuration: Configuration)

    @Query("SELECT COUNT(*) FROM configuration")
    suspend fun count(): Int

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Configuration>
}
