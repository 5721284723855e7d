/*
 * Room access to the attachment tables: row counts for attachments and entity links, and raw
 * queries for SQL built by callers.
 */
package be.jaltetec.kraken.objects.attachments

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface AttachmentsDao {
    @Query("SELECT COUNT(*) FROM attachments")
    suspend fun count(): Int

    @Query("SELECT COUNT(*) FROM entity_attachment")
    suspend fun countEntities(): Int

    @RawQuery
    suspend fun query(query: SupportSQLiteQuery): List<Attachment>

    @RawQuery
    suspend fun queryEntities(query: SupportSQLiteQuery): List<EntityAttachment>
}
