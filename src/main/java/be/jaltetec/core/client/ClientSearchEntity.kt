package be.jaltetec.core.client

/**
 * Searches the clients matching a query and hands the result to [onResult].
 */
interface ClientSearchEntity {
    fun searchClient(query: String, onResult: (List<ClientEntity>) -> Unit)
}
