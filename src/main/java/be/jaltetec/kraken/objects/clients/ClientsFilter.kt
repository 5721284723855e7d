/*
 * Client search criteria that Gson writes as JSON under the server's field names, which getClients
 * sends to the given URL with a bearer token, returning the matches as a list. Under Gson's
 * default settings null text fields are left out, while active, fromMobile, limit (50) and orderBy
 * always go.
 */
package be.jaltetec.kraken.objects.clients

import be.jaltetec.kraken.api.KrakenCommunicator
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.CancellationException

data class ClientsFilter(
        @SerializedName("Naam")
        var name: String? = null,
        @SerializedName("Straat")
        var street: String? = null,
        @SerializedName("Huisnr")
        var house: String? = null,
        @SerializedName("Postcode")
        var postalCode: String? = null,
        @SerializedName("Gemeente")
        var city: String? = null,
        @SerializedName("Actief")
        val active: Boolean = true,
        @SerializedName("FromMobile")
        val fromMobile: Boolean = true,
        @SerializedName("Limit")
        val limit: Int = 50,
        @SerializedName("DbOrderBy")
        val orderBy: String = "tkNaam",
        @SerializedName("Everywhere")
        val everywhere: String? = null
) {
    @Deprecated("Use repository method")
    suspend fun getClients(url: String?, currentJwt: String?): MutableList<ClientDTO> {
        val clientDTOs = mutableListOf<ClientDTO>()

        // Any failure other than cancellation is printed and swallowed, so an empty list can mean either no match or a
        // failed call.
        try {
            val squidCalls = KrakenCommunicator.getSquidCalls(url)
            val authorizationHeader = "Bearer $currentJwt"
            // The whole filter, defaults included, becomes one JSON string passed as a single
            // argument rather than as separate fields.
            val filterString = Gson().toJson(this@ClientsFilter)
            val squidClients = squidCalls.getClientDtoByFilter(
                    authorizationHeader,
                    filterString
            )

            // A null response leaves the list empty.
            squidClients?.let {
                clientDTOs.addAll(it)
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown first so the coroutine still stops, since the general catch
            // below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return clientDTOs
    }
}
