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
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.logins.Login
import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.parts.PartDocuments
import be.jaltetec.kraken.utils.ApiFilter

abstract class KrakenRepository : IClientRepository, ILoginRepository, IMachineRepository, IOrderRepository, IAddressRepository, IAdminRepository,
    IXMobileRepository, ICoolRepository, IPlanningRepository, IStockRepository, IPartGroupRepository, IPartRepository {


    suspend fun fillDocuments(documents: List<Document>): List<Document> {
        // Mutates each given document in place and returns the same list.
        for (document in documents) {
            document.parts = db.partsDao().get(33, document.mobileId).toMutableList()
        }



        return documents
    }


    override suspend fun getPartGroups(filter: ApiFilter, offset: Int, limit: Int): List<Group>{
        // A null result from the call yields an empty list.
        return call {
            loadPartGroups(filter, limit, offset)
        } ?: mutableListOf()
    }

    suspend fun getDocumentsOf(partDocuments: PartDocuments): List<Document>{
        return call {
            getCalls().getDocumentsOf("Bearer ${getToken()}", partDocuments)
        }
    }


    protected suspend fun deleteParts(parts: List<Part>){
        // Locations and suppliers are deleted before the part row itself; a null list deletes
        // nothing.
        parts.forEach { part ->
            deleteLocations(part.locations ?: mutableListOf())
            deleteSuppliers(part.suppliers ?: mutableListOf())
            db.partsDao().delete(part)
        }
    }

    protected suspend fun saveParts(parts: List<Part>, groupId: Int, groupRecIdMobile: Long, login: Login) {
        parts.forEach { part ->
            part.groupRecIdMobile = groupRecIdMobile
            part.groupId = groupId
            // A mobileId of 0 marks a part not yet stored locally, so it is inserted and gets a
            // new timestamp; any other id is updated in place.
            if(part.mobileId == 0.toLong()){
                part.timestamp = Timestamp.create(login.clientId)
                part.importTimestamp()
                val id = db.partsDao().insert(part)
                // The generated row id must be stored before the price, locations and suppliers
                // below are saved, since they are keyed by it.
                part.mobileId = id
            }else {
                // A part without a timestamp keeps none; only an existing one gets the
                // modification name.
                part.timestamp?.modificationName = login.clientId
                part.importTimestamp()
                db.partsDao().update(part)
            }
            part.price?.let { savePrice(it, part.mobileId, login.clientId) }
            saveLocations(part.mobileId, part.locations ?: mutableListOf(), login)
            saveSuppliers(part.mobileId, part.suppliers ?: mutableListOf(), login)

        }
    }

    companion object
}
