/*
 * Deletes each listed document in order, clearing its parts before the document itself; an empty
 * list does nothing.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.documents.Document

class DeleteDocumentsBlock(
    private val documents: List<Document>,
    private val repository: KrakenRepository
) {
    suspend operator fun invoke() {
        for (document in documents) {
            repository.deleteParts(document.parts)
            repository.db.documentDao().delete(document)
        }
    }
}
