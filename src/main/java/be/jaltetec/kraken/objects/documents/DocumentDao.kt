/*
 * Room access to stored documents: reads filtered by type, insert, update, delete, counts, and raw
 * queries over documents and their parts.
 */
package be.jaltetec.kraken.objects.documents

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import be.jaltetec.kraken.objects.parts.Part

@Dao
interface DocumentDao {
    /**
     * An unknown type gives an empty list, not null.
     */
    @Query("SELECT * FROM document WHERE type = :type")
    suspend fun getDocuments(type: Int): List<Document>

    /**
     * Returns the new row id.
     */
    @Insert
    suspend fun insert(document: Document): Long

    @Update
    suspend fun update(document: Document)

    @Delete
    suspend fun delete(document: Document)

    @Query("SELECT COUNT(*) FROM document")
    suspend fun count(): Int

    /**
     * Parts of documents are stored in the part table under group 33.
     */
    @Query("SELECT COUNT(*) FROM part WHERE groupId = 33")
    suspend fun countParts(): Int

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Document>

    /**
     * The raw SQL must select part columns, because each row is mapped to Part.
     */
    @RawQuery
    suspend fun queryParts(query: SupportSQLiteQuery): List<Part>
}
