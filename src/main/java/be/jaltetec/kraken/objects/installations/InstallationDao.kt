/*
 * Room data-access interface for the installations and installationInfo tables; every method
 * suspends, so callers must run it from a coroutine.
 */
package be.jaltetec.kraken.objects.installations

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface InstallationDao {
    @Query("SELECT COUNT(*) FROM installations")
    suspend fun count(): Int

    /**
     * Returns the row id that SQLite assigns to the inserted row.
     */
    @Insert
    suspend fun insert(install: Installation): Long

    /**
     * Returns null when no row has this Nr.
     */
    @Query("SELECT * FROM installations WHERE Nr = :number")
    suspend fun get(number: Int): Installation?

    @Query("DELETE FROM installations")
    suspend fun clear()

    @Update
    suspend fun update(install: Installation)

    @Insert
    suspend fun insertInfo(installationInfo: InstallationInfo)

    @Update
    suspend fun updateInfo(installationInfo: InstallationInfo)

    /**
     * Matches info rows on their WaNr column and returns null when none matches.
     */
    @Query("SELECT * FROM installationInfo WHERE WaNr = :number")
    suspend fun getInfo(number: Int): InstallationInfo?

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery) : List<Installation>
}
