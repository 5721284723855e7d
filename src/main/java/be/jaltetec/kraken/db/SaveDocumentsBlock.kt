/*
 * Saves each document of a block for a login, then saves that document's parts.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.logins.Login

suspend fun KrakenRepository.saveDocumentsBlock(documents: List<Document>, login: Login) {
    documents.forEach { doc ->
        if (doc.mobileId == 0L) {
            // A new document gets a fresh Timestamp built from the login's clientId.
            doc.timestamp = Timestamp.create(login.clientId)
            doc.importTimestamp()
            doc.mobileId = db.documentDao().insert(doc)
        } else {
            doc.timestamp?.modificationName = login.clientId
            doc.importTimestamp()
            db.documentDao().update(doc)
        }
        // Runs after the save, so the parts get the document's mobileId, even one just generated.
        saveParts(doc.parts, 33, doc.mobileId, login)
    }
}
