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
import be.jaltetec.kraken.objects.clients.ClientDTO
import be.jaltetec.kraken.objects.clients.ClientsFilter
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.errors.ErrorDTO
import be.jaltetec.kraken.objects.orders.OrderType
import be.jaltetec.kraken.objects.technicians.EventGroup
import com.google.gson.Gson

abstract class KrakenRepository : IClientRepository, ILoginRepository, IMachineRepository,
    IOrderRepository, IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository,
    IPlanningRepository, IStockRepository, IPartGroupRepository, IPartRepository {

    /**
     * Each authorized request reads the token again when the call runs and sends it as "Bearer "
     * plus the token.
     */
    suspend fun getClients(filter: ClientsFilter): List<ClientDTO> = call {
        // The whole filter is sent as one JSON string built by Gson, not as separate parameters.
        // By default, Gson leaves out null fields, so unset filter fields are not sent.
        getCalls().getClientDtoByFilter("Bearer ${getToken()}", Gson().toJson(filter))
    }

    suspend fun getRecoveryDocuments(): List<Document> = call {
        getCalls().getRecoveries("Bearer ${getToken()}")
    }

    suspend fun getPackingSlipDocuments(): List<Document> = call {
        getCalls().getPackingSlips("Bearer ${getToken()}")
    }

    suspend fun getOrderDocuments(): List<Document> = call {
        getCalls().getOrders("Bearer ${getToken()}")
    }

    suspend fun freePicking(documentNumbers: List<Int>): Boolean {
        val response = call {
            getCalls().freePicking("Bearer ${getToken()}", documentNumbers)
        }
        // A null response and a response that is not successful both return false; the response
        // body is never read.
        if (response?.isSuccessful == true) {
            return true
        }
        return false
    }

    override suspend fun getOrderTypes(): List<OrderType> = call {
        getCalls().getOrderTypes("Bearer ${getToken()}")
    }

    // Errors are sent without an authorization token.
    suspend fun log(errorDTO: ErrorDTO) {
        call {
            getCalls().logError(errorDTO)
        }
    }

    suspend fun getTechnicianInformation(): List<EventGroup> =
        call {
            getCalls().getTechnicianInformation("Bearer ${getToken()}")
        }

}
