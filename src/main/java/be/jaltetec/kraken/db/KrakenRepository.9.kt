package be.jaltetec.kraken.db

import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.clients.ClientDTO
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.logins.Login
import be.jaltetec.kraken.utils.ApiFilter
import com.google.gson.Gson

abstract class KrakenRepository
    : IClientRepository, ILoginRepository, IMachineRepository,
        IOrderRepository, IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository,
        IPlanningRepository, IStockRepository, IPartGroupRepository, IPartRepository {

    companion object

    // Each location is set to partId before saving, whatever part it held before.
    private suspend fun saveLocations(partId: Long, locations: List<Location>, login: Login) {
        locations.forEach {
            it.partId = partId
            // A mobileId of 0 marks a location not yet stored locally; keeping the id returned by
            // insert makes the next save update it instead of inserting again.
            if (it.mobileId == 0L) {
                it.timestamp = Timestamp.create(login.clientId)
                it.importTimestamp()
                it.mobileId = db.locationDao().insert(it)
            } else {
                // Stored locations keep their timestamp and only change the modification name;
                // nothing is set when timestamp is null.
                it.timestamp?.modificationName = login.clientId
                it.importTimestamp()
                db.locationDao().update(it)
            }

        }
    }

    suspend fun createLocation(location: Location): Int? {
        val res  = call {
            getCalls().createLocation("Bearer ${getToken()}", location)
        }
        // A failed or absent response gives null, as does a successful one without a body.
        return if (res?.isSuccessful == true)
            res.body()
        else
            null
    }

    suspend fun updateLocation(location: Location): Int? {
        val res  = call {
            getCalls().updateLocation("Bearer ${getToken()}", location)
        }
        return if (res?.isSuccessful == true)
            res.body()
        else
            null
    }

    // Errors while fetching are only logged; the client is then null.
    suspend fun getClient(filter: ApiFilter): Client? = call {
        var client: Client? = null
        try {
            // Only the first client matching the JSON-serialized filter is used; no match gives
            // null.
            client = getCalls().getClientByFilter("Bearer ${getToken()}", Gson().toJson(filter), 0)?.firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        client?.importTimestamp()

        // Addresses and their contacts also get their timestamps imported.
        client?.addresses?.forEach {
            it.importTimestamp()
            it.contacts?.forEach { contact -> contact.importTimestamp() }
        }

        client
    }

    suspend fun getClient(number: Int): ClientDTO? = call {
        getCalls().editClient("Bearer ${getToken()}", number)
    }
}
