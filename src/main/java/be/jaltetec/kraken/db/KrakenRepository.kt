package be.jaltetec.kraken.db

import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import be.jaltetec.kraken.SquidCalls
import be.jaltetec.kraken.api.KrakenCommunicator
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.objects.logins.Login
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

abstract class KrakenRepository(): IClientRepository, ILoginRepository, IMachineRepository, IOrderRepository,
    IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository, IPlanningRepository, IStockRepository,
    IPartGroupRepository, IPartRepository {

    companion object {
        // table names
        const val ADDRESSES = "ADDRESSES"
        const val ATTACHMENTS = "ATTACHMENTS"
        const val ATTACHMENT_ENTITIES = "ATTACHMENT ENTITIES"
        const val BRIEFCASES = "BRIEFCASES"
        const val CLIENTS = "CLIENTS"
        const val CONFIGURATIONS = "CONFIGURATIONS"
        const val CONTACTS = "CONTACTS"
        const val DISPLAYS = "DISPLAYS"
        const val DOCUMENT_PARTS = "DOCUMENT PARTS"
        const val DOCUMENTS = "DOCUMENTS"
        const val GROUPS = "GROUPS"
        const val LOGIN = "LOGIN"
        const val PARTS = "PARTS"
        const val PRICES = "PRICES"
        const val RETURN_OBJECTS = "RETURN OBJECTS"
        const val SKETCHES = "SKETCHES"
        const val TEMPLATES = "TEMPLATES"
        const val TEMPLATE_PARTS = "TEMPLATE PARTS"
        const val TO_DOS = "TO-DOS"

        // standard result codes
        const val SUCCESS = 10
        const val SUCCESS_INVALID = 11
        const val SUCCESS_ALREADY = 12
        const val ERROR_NETWORK = 21
        const val ERROR_WRONG = 22
    }

    /**
     * Configuration "39" wins over "octopusApi"; if neither yields a value, the built-in default
     * URL is used.
     */
    override suspend fun getApiUrl(): String = getDb().configurationDao().getConfiguration("39")?.let {
            it.value
        } ?: getDb().configurationDao().getConfiguration("octopusApi")?.let {
            it.value
        } ?: "https://api.vendor.example/"

    suspend fun getCalls(): SquidCalls {
        return KrakenCommunicator.getSquidCalls(getApiUrl())
    }

    suspend fun <T> getCalls(clazz: Class<T>): T {
        return KrakenCommunicator.getCalls(getApiUrl(), clazz)
    }

    /**
     * Joins an already open transaction instead of opening a nested one; the value function
     * returns is discarded.
     */
    protected suspend fun<T> doInTransaction(function: suspend () -> T) {
        if (!getDb().inTransaction()) {
            getDb().withTransaction {
                function()
            }
        } else {
            function()
        }
    }

    /**
     * Throws before function runs when no login is stored.
     */
    protected suspend fun<T> doAuthorized(function: suspend (Login) -> T): T {
        return function(getLogin()
            ?: throw SecurityException("Trying to execute an authorized function without being logged in"))
    }

    /**
     * The login check runs outside call, so a missing login throws SecurityException instead of
     * being turned into null.
     */
    protected suspend fun<T> doAuthorizedCall(function: suspend (Login) -> T): T? =
            doAuthorized {
                call { function(it) }
            }

    // On HTTP 670 the stored JWT is cleared and the call is retried once
    suspend fun<T> call(function: suspend () -> T): T? {
        try {
            return function()
        } catch (ex: HttpException) {
            if (ex.code() == 670) {
                clearJwt()
                return function()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Returns at once with no value set; the IO coroutine fills it later and is not tied to any
     * lifecycle.
     */
    fun getTableCount(): MutableLiveData<List<Pair<String, Int>>> {
        val countRepository = MutableLiveData<List<Pair<String, Int>>>()

        GlobalScope.launch(Dispatchers.IO) {
            getTableCount(countRepository, this@KrakenRepository)
        }

        return countRepository
    }

}
