/*
 * Room access to stored logins, where the row with the highest mobileId counts as current and can
 * be read once or observed.
 */
package be.jaltetec.kraken.objects.logins

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface LoginDao {
    /**
     * The newest stored login.
     */
    @Query("SELECT * FROM login ORDER BY mobileId DESC LIMIT 1")
    suspend fun get(): Login?

    @Query("SELECT * FROM login ORDER BY mobileId DESC LIMIT 1")
    fun getLive(): LiveData<Login>

    /**
     * REPLACE deletes a row with the same key and inserts the new one, so saving a login again
     * overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(login: Login): Long

    @Update
    suspend fun update(login: Login)

    @Query("SELECT COUNT(*) FROM login")
    suspend fun count(): Int

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Login>
}
