package be.jaltetec.kraken.db

import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.documents.DocumentOverview
import be.jaltetec.kraken.objects.logins.Login
import be.jaltetec.kraken.utils.ApiFilter
import com.google.gson.Gson
import retrofit2.HttpException
import java.util.Date

abstract class KrakenRepository : IClientRepository, ILoginRepository, IMachineRepository, IOrderRepository,
    IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository, IPlanningRepository, IStockRepository,
    IPartGroupRepository, IPartRepository {

    /**
     * Returns true only when a non-blank token comes back and the insert returns a row id above
     * zero; any exception yields false.
     */
    override suspend fun logIn(login: Login, appVersion: String): Boolean {
        try {
            val result = call { getCalls().getToken(login.clientId, login.password, appVersion).body() }

            if (result.isNotNullOrBlank()) {
                // The new row keeps the password with the token and the current time.
                return db.loginDao().insert(
                    Login(
                        0L,
                        login.clientId,
                        login.password,
                        result,
                        Date(),
                        null,
                        null
                    )
                ) > 0
            }
        } catch (e: HttpException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override suspend fun checkLogin(username: String, password: String): String? {
        return call { getCalls().checkLogin(username, password) }?.body()
    }

    override suspend fun getLogin(): Login? {
        return db.loginDao().get()
    }

    fun getLiveLogin(): LiveData<Login> {
        return db.loginDao().getLive()
    }

    suspend fun getDocument(docNumber: Int, override: Boolean = true): Document? {
        return call { getCalls().getForEdit("Bearer " + getToken(), docNumber, override).body() }
    }

    suspend fun getDocuments(filter: ApiFilter): List<DocumentOverview>? {
        return call {
            val result = mutableListOf<DocumentOverview>()
            // A failure here is caught inside call, so callers get the documents gathered so far,
            // or an empty list, rather than null.
            try {
                result.addAll(
                    getCalls().getDocumentsOverview(
                        "Bearer " + getToken(),
                        Gson().toJson(filter)
                    )
                )
                // Drop documents holding a type 2 part without a price, import the status of the others
                for (i in result.size - 1 downTo 0) {
                    // Walking from the last index down means removeAt only shifts entries already
                    // visited, so no document is skipped.
                    if (result[i].parts.any { it.type == 2 && it.price == null }) result.removeAt(i)
                    else result[i].importStatus()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result
        }
    }

    suspend fun deleteDocuments(documents: List<Document>) {
        // One transaction, so a failed delete rolls back the whole list.
        doAuthorized { db.withTransaction { documents.forEach { db.documentDao().delete(it) } } }
    }

    suspend fun saveDocuments(documents: List<Document>) {
        // Same all-or-nothing rule for saving, with every document saved against the one login
        // passed in.
        doAuthorized { login -> db.withTransaction { documents.forEach { db.documentDao().save(it, login) } } }
    }

    suspend fun getDocuments(type: Int): List<Document> {
        return fillDocuments(db.documentDao().getDocuments(type))
    }

}
