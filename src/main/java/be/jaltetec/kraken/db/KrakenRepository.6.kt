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
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.parts.PartOverview
import be.jaltetec.kraken.objects.parts.Price
import be.jaltetec.kraken.objects.stock.ProcessedPart
import be.jaltetec.kraken.utils.ApiFilter

abstract class KrakenRepository :
    IClientRepository,
    ILoginRepository,
    IMachineRepository,
    IOrderRepository,
    IAddressRepository,
    IAdminRepository,
    IXMobileRepository,
    ICoolRepository,
    IPlanningRepository,
    IStockRepository,
    IPartGroupRepository,
    IPartRepository {

    companion object

    /**
     * Inserts the price when it has no mobile id yet, otherwise updates it.
     */
    suspend fun savePrice(price: Price, partId: Long, clientId: String) {
        // The part link is set before either branch so inserted and updated rows both carry it.
        price.partId = partId
        // A mobileId of 0 marks a price not yet stored locally, so it is inserted; any other value
        // is updated in place.
        if (price.mobileId == 0L) {
            // Only new prices get a fresh timestamp; an update keeps the existing one and records
            // clientId as the modifier.
            price.timestamp = Timestamp.create(clientId)
            price.importTimestamp()
            val dao = this.db.priceDao()
            // Keeping the id returned by insert means saving the same object again takes the
            // update branch instead of adding a duplicate row.
            price.mobileId = dao.insert(price)
        } else {
            price.modificationName = clientId
            price.importTimestamp()
            val dao = this.db.priceDao()
            dao.update(price)
        }
    }

    /**
     * Gets the details of a single part.
     */
    suspend fun getDetails(groupId: Int, groupRecId: Int): List<ProcessedPart>? = call { getCalls().getPartDetails("Bearer ${getToken()}", groupId, groupRecId) }

    /**
     * Gets the part overviews that match the filter.
     */
    suspend fun getPartOverviews(filter: ApiFilter, amount: Int, lastNumber: Int): List<PartOverview> = call { getCalls().getAllPartsOverview("Bearer ${getToken()}", version, filter) }

    /**
     * Gets all alias parts for the given external numbers.
     */
    suspend fun getAliasParts(externalNumbers: List<String>): List<Part> = call { getCalls().getAllAliasParts("Bearer ${getToken()}", version, externalNumbers = externalNumbers) }

    /**
     * Gets all parts that match the filter.
     */
    suspend fun getParts(filter: ApiFilter): List<Part> = call { getCalls().getAllParts("Bearer ${getToken()}", filter) }

    /**
     * Loads the base part overviews for the filter and then fetches those parts
     * with their prices, groups, translations, locations and suppliers.
     */
    suspend fun getAllBasePartsOverview(filter: ApiFilter): List<Part> = call {
        // Overviews only supply the part numbers; the full parts with the listed includes come
        // from a second request. If call yields null, an empty list is returned.
        val overviews = getCalls().getAllBasePartsOverview("Bearer ${getToken()}", version, filter)
        getParts(
            ApiFilter(
                page = 0,
                limit = 0,
                include = arrayListOf("price", "groups", "translations", "locations", "suppliers"),
                numbers = overviews.map { it.number }.toMutableList(),
                query = null
            )
        )
    } ?: emptyList()
}
