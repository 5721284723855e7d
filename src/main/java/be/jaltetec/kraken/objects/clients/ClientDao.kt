/*
 * Room data-access interface for the client table, offering lookups by three keys, a raw query,
 * insert, update, count and deletes; every call but get() suspends, while get() returns LiveData
 * that re-emits when the table changes.
 */
package be.jaltetec.kraken.objects.clients

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface ClientDao {
    @Query("SELECT * FROM client")
    fun get(): LiveData<List<Client>>

    /**
     * The Int overload matches tkNummer and the Long overload recIDMobile, so the argument's type
     * picks the column; no match gives null.
     */
    @Query("SELECT * FROM client WHERE tkNummer = :number")
    suspend fun get(number: Int): Client?

    @Query("SELECT * FROM client WHERE recIDMobile = :mobileId")
    suspend fun get(mobileId: Long): Client?


    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Client>

    @Insert
    suspend fun insert(client: Client): Long

    @Update
    suspend fun update(client: Client)

    @Query("DELETE FROM client")
    suspend fun clear()

    @Query("SELECT COUNT(*) FROM client")
    suspend fun count(): Int

    @Query("SELECT * FROM client WHERE groupId = :groupId AND groupRecIdMobile = :groupRecIdMobile")
    suspend fun get(
        groupId: Int,
        groupRecIdMobile: Long
    ): Client?

    @Query("DELETE FROM client WHERE groupId = :groupId AND groupRecIdMobile = :groupRecIdMobile")
    suspend fun delete(
        groupId: Int,
        groupRecIdMobile: Long
    )

}
