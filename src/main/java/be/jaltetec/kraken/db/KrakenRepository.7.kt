package be.jaltetec.kraken.db

import be.jaltetec.core.extensions.remove
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.objects.actions.Mutation
import be.jaltetec.kraken.objects.actions.Picking
import be.jaltetec.kraken.objects.configurations.Configuration
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.documents.DocumentsFilter
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.stock.StockPart
import be.jaltetec.kraken.objects.suppliers.Supplier
import be.jaltetec.kraken.utils.ApiFilter
import be.jaltetec.kraken.utils.StringDTO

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
        IPartRepository
{
    override suspend fun getPart(filter: ApiFilter, page: Int, pageSize: Int): List<Part>
    {
        // A null result from call becomes an empty list, so callers never get null.
        return call<List<Part>?> {
            getCalls().getPart("Bearer ${getToken()}", filter)
        } ?: ArrayList<Part>()
    }

    suspend fun getWholesales(): List<StringDTO> = call {
        val calls = getCalls()
        val token = "Bearer ${getToken()}"
        calls.getWholesales(token)
    }

    suspend fun getConfiguration(code: String): Configuration?
    {
        return getDb().configurationDao().getConfiguration(code)
    }

    suspend fun getConfigurations(): List<Configuration>
    {
        val dao = getDb().configurationDao()
        val result = dao.get()

        // The login is read once and its clientId stamps every insert and update below; with no
        // login these stay null.
        val login = getLogin()
        val webResult = doAuthorizedCall<List<Configuration>?> {
            getCalls().getConfigurations("Bearer ${getToken()}")
        }

        // return database result only when result from webservice has failed
        if (webResult == null) return result

        for (webConfig in webResult)
        {
            // remove prefix from config-code to insert in the database
            webConfig.code = webConfig.code?.remove("ticketparam.")

            // Codes are matched after the prefix is stripped, so a web code equals a stored code
            // only without "ticketparam.". A match copies just the value and the modifier; other
            // fields keep their stored contents.
            val configIx = result.indexOfFirst { it.code == webConfig.code }
            // indexOfFirst gives -1 when nothing matches, which sends the record to the insert
            // branch.
            if (configIx >=0 && configIx < result.size)
            {
                result[configIx].modificationName = login?.clientId
                result[configIx].value = webConfig.value
                getDb().configurationDao().update(result[configIx])
            }
            else
            {
                // create new record on local database
                webConfig.creationName = login?.clientId
                getDb().configurationDao().insert(webConfig)
            }
        }
        // webResult was converted to local result
        return result
    }

    suspend fun saveConfigurations(configs: List<Configuration>)
    {
        return doAuthorized<Unit> {
            getCalls().saveConfigurations("Bearer ${getToken()}", configs)
        }
    }

    override suspend fun submitMutation(mutation: Mutation): Boolean
    {
        return doAuthorizedCall<Boolean> {
            getCalls().submitMutation("Bearer ${getToken()}", mutation)
        }
    }

    override suspend fun submitPicking(picking: Picking): Boolean
    {
        return doAuthorizedCall<Boolean> {
            getCalls().submitPicking("Bearer ${getToken()}", picking)
        }
    }

    override suspend fun saveStocking(partCounts: List<StockPart>, stockingcode: String): Boolean
    {
        val login = getLogin()
        // A null or failed result becomes false.
        return call<Boolean?> {
            getCalls().saveStocking("Bearer ${getToken()}", stockingcode, login?.clientId, partCounts)
        } ?: false
    }

    override suspend fun getStockInformationOf(stockcode: String, documentNo: Int): List<Part>?
    {
        return this.call {
            getCalls().getStockInformationOf("Bearer ${getToken()}", stockcode, documentNo)
        }
    }

    protected suspend fun getStockDocuments(filter: DocumentsFilter): List<Document>
    {
        // The type is checked before any web call so that the local lookup below always gets a
        // non-null type.
        if (filter.type == null) throw IllegalArgumentException("filter type cannot be NULL in this function")

        val documents = this.call<List<Document>?> {
            getCalls().getStockDocuments("Bearer ${getToken()}", filter)
        }?.toMutableList()

        // drop the parts without a part number
        documents?.forEach { document ->
            document.parts = document.parts.filter { it.partNumber != 0 }.toMutableList()
        }

        // The type was checked above, so the non-null assertion cannot throw here.
        val parentDocs = getDocuments(filter.type!!)
        // Without a web result the local documents come back as stored, without the part-number or
        // empty-parts filtering.
        if (documents == null) return parentDocs

        // local documents replace the web documents with the same number
        parentDocs.forEach { document ->
            val documentIx = documents.indexOfFirst { it.number == document.number }
            if (documentIx >=0 && documentIx < documents.size)
                // Local documents with no web counterpart are not added to the list.
                documents[documentIx] = document
        }

        // Documents left without parts are dropped here, including local ones that replaced a web
        // document.
        return documents.filter { document -> document.parts.isNotEmpty() }
    }

    private suspend fun deleteSuppliers(suppliers: List<Supplier>)
    {
        suppliers.forEach { supplier ->
            getDb().supplierDao().delete(supplier)
        }
    }
}
