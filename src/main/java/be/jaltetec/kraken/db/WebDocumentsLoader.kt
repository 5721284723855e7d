/*
 * Loads document stock by passing the repository's API URL and its token, without a Bearer prefix,
 * to the filter's getStock.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.documents.DocumentsFilter

internal class WebDocumentsLoader(
    private val filter: DocumentsFilter,
    private val repository: KrakenRepository
) {
    suspend operator fun invoke()  = filter.getStock(repository.getApiUrl(), repository.getToken())
}
