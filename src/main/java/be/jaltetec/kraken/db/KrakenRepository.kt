/*
 * Implements the app's client, login, machine, order, address, admin, planning, stock and part
 * repository interfaces on top of a Room database and a remote API whose base URL is read from
 * stored configuration. Most remote methods run their work inside call, which clears the stored
 * JWT and retries once on HTTP 670 and otherwise turns failures into null. Authorized work goes
 * through doAuthorized, which hands the stored Login to the block or throws SecurityException when
 * there is none. Bearer tokens come from getToken, which reuses an unexpired JWT or fetches and
 * persists a new one. Several reads prefer the server and fall back to, or refresh, local tables,
 * while local writes insert rows whose mobileId is 0 and update the rest, stamping them with the
 * login's clientId.
 */
package be.jaltetec.kraken.db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.olderThan
import be.jaltetec.core.extensions.remove
import be.jaltetec.kraken.SquidCalls
import be.jaltetec.kraken.api.ApiError
import be.jaltetec.kraken.api.KrakenCommunicator
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.admin.VersionDto
import be.jaltetec.kraken.controllers.cool.CoolCalls
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.cool.VatValidationResponse
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.machine.MachineCalls
import be.jaltetec.kraken.controllers.machine.MachineDTO
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.planning.PlanningDto
import be.jaltetec.kraken.controllers.planning.PlanningDtoConfiguration
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.Country
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.objects.Timestamp
import be.jaltetec.kraken.objects.actions.Mutation
import be.jaltetec.kraken.objects.actions.Picking
import be.jaltetec.kraken.objects.addresses.Address
import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.cc.CustomConfig
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.clients.ClientDTO
import be.jaltetec.kraken.objects.clients.ClientsFilter
import be.jaltetec.kraken.objects.company.Company
import be.jaltetec.kraken.objects.configurations.Configuration
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.documents.DocumentOverview
import be.jaltetec.kraken.objects.documents.DocumentsFilter
import be.jaltetec.kraken.objects.errors.ErrorDTO
import be.jaltetec.kraken.objects.installations.Installation
import be.jaltetec.kraken.objects.installations.InstallationDto
import be.jaltetec.kraken.objects.installations.InstallationFilter
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.locations.LocationTree
import be.jaltetec.kraken.objects.logins.Login
import be.jaltetec.kraken.objects.orders.OrderCreationFactory
import be.jaltetec.kraken.objects.orders.OrderInformation
import be.jaltetec.kraken.objects.orders.OrderResponse
import be.jaltetec.kraken.objects.orders.OrderType
import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.parts.PartDocuments
import be.jaltetec.kraken.objects.parts.PartOverview
import be.jaltetec.kraken.objects.parts.Price
import be.jaltetec.kraken.objects.stock.ProcessedPart
import be.jaltetec.kraken.objects.stock.StockPart
import be.jaltetec.kraken.objects.suppliers.Supplier
import be.jaltetec.kraken.objects.technicians.EventGroup
import be.jaltetec.kraken.objects.technicians.Technician
import be.jaltetec.kraken.utils.ApiFilter
import be.jaltetec.kraken.utils.StringDTO
import be.jaltetec.kraken.utils.flattenTree
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.HttpException
import be.jaltetec.kraken.db.getMachineOrders as getMachineOrdersCall
import be.jaltetec.kraken.db.viesValidate as viesValidateCall

/**
 * Subclasses supply getDb and getVersion.
 */
abstract class KrakenRepository(): IClientRepository, ILoginRepository, IMachineRepository, IOrderRepository,
    IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository, IPlanningRepository, IStockRepository,
    IPartGroupRepository, IPartRepository {


    /**
     * The table labels are the keys getRealTableName accepts, and getTableCountList uses the same
     * strings as labels. Some contain spaces or a hyphen, so they are not used in SQL directly;
     * getRealTableName maps them to the database names.
     */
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
     * Tries the configuration stored under code "39", then the one under "octopusApi", then the
     * built-in default. A stored row whose value is null also falls through to the next choice,
     * because let then yields null. The database is read on every call, so a changed URL applies
     * from the next request on.
     */
    open suspend fun getApiUrl(): String = getDb().configurationDao().getConfiguration("39")?.let {
            it.value
        } ?: getDb().configurationDao().getConfiguration("octopusApi")?.let {
            it.value
        } ?: "https://api.vendor.example/"

    /**
     * The URL is resolved again on each call, so every request targets whatever base URL is
     * configured at that moment.
     */
    suspend fun getCalls(): SquidCalls {
        return KrakenCommunicator.getSquidCalls(getApiUrl())
    }

    /**
     * Same as getCalls() but for any call interface, e.g. getCalls(MachineCalls::class.java),
     * built against the current API URL.
     */
    suspend fun <T> getCalls(clazz: Class<T>): T {
        return KrakenCommunicator.getCalls(getApiUrl(), clazz)
    }

    /**
     * Joins the transaction when one is already open on this database and otherwise opens a Room
     * transaction around function. The block's result is discarded, so this can only be used for
     * its side effects.
     */
    internal suspend fun<T> doInTransaction(function: suspend () -> T) {
        if (!getDb().inTransaction()) {
            getDb().withTransaction {
                function()
            }
        } else {
            function()
        }
    }

    /**
     * The login check happens before function runs. With no stored login the caller gets a
     * SecurityException, never a null result.
     */
    protected suspend fun<T> doAuthorized(function: suspend (Login) -> T): T {
        return function(getLogin()
            ?: throw SecurityException("Trying to execute an authorized function without being logged in"))
    }

    /**
     * The login check runs outside call, so a missing login still throws SecurityException.
     * Failures inside function are handled by call and give null, which is why the result type is
     * nullable.
     */
    protected suspend fun<T> doAuthorizedCall(function: suspend (Login) -> T): T? =
            doAuthorized {
                call { function(it) }
            }

    // On HTTP 670 the stored JWT is cleared and the call is retried once
    @Suppress("UNCHECKED_CAST")
    suspend fun<T> call(function: suspend () -> T): T {
        // function may run twice, once here and once after a 670 response, so it must tolerate
        // being repeated. The retry happens outside this try, so any exception it throws reaches
        // the caller.
        try {
            return function()
        } catch (ex: HttpException) {
            if (ex.code() == 670) {
                // Clearing the token makes the retried function's getToken call find no token and
                // fetch a new one with the stored credentials.
                clearJwt()
                return function()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached for an HttpException with any code other than 670 and for every other exception.
        // The unchecked cast lets null through, so callers declared with a non-null T can still
        // receive null at run time and must check.
        return null as T
    }

    /**
     * Returns at once with an empty LiveData. The counts are posted later from the IO dispatcher,
     * so observers first see no value and then one list.
     */
    fun getTableCount(): MutableLiveData<List<Pair<String, Int>>> {
        val countRepository = MutableLiveData<List<Pair<String, Int>>>()

        // GlobalScope is not tied to any lifecycle, so the counting finishes even if the observer
        // is gone.
        GlobalScope.launch(Dispatchers.IO) {
            getTableCount(countRepository, this@KrakenRepository)
        }

        return countRepository
    }


    /**
     * Counts ten tables one after another. A DAO count of null is reported as 0, so an empty table
     * and a null count look the same.
     */
    open suspend fun getTableCountList(): List<Pair<String, Int>> {
        val list = mutableListOf<Pair<String, Int>>()

        list.add(Pair("CONFIGURATIONS", db.configurationDao().count() ?: 0))
        list.add(Pair("ATTACHMENTS", db.attachmentDao().count() ?: 0))
        list.add(Pair("ATTACHMENT ENTITIES", db.attachmentDao().countEntities() ?: 0))
        list.add(Pair("DOCUMENTS", db.documentDao().count() ?: 0))
        list.add(Pair("DOCUMENT PARTS", db.documentDao().countParts() ?: 0))
        list.add(Pair("CLIENTS", db.clientDao().count() ?: 0))
        list.add(Pair("GROUPS", db.groupsDao().count() ?: 0))
        list.add(Pair("PARTS", db.partsDao().count() ?: 0))
        list.add(Pair("PRICES", db.priceDao().count() ?: 0))
        list.add(Pair("LOGIN", db.loginDao().count() ?: 0))

        return list
    }

    // Returns the first non-blank word after "from" in the query, lowercased.
    protected fun getTableName(query: String): String? {
        // isNext turns true at the word "from" in any case, and the next non-blank word is
        // returned.
        var isNext = false

        // Splitting on single spaces yields empty words for repeated spaces, and those are
        // skipped. For example "SELECT *  FROM  Part WHERE x=1" gives "part", and a query with no
        // word after "from" gives null.
        val split = query.split(" ")
        split.forEach {
            if (isNext && it.isNotNullOrBlank()) {
                return it.lowercase(Locale.ENGLISH)
            }

            if (it.lowercase(Locale.ENGLISH) == "from") {
                isNext = true
            }
        }

        return null
    }

    /**
     * Maps a label to the table name that query understands, e.g. "TEMPLATE PARTS" to
     * "templates_parts". An unknown label or null gives null.
     */
    open fun getRealTableName(tableName: String?): String? {
        return when (tableName) {
            "CONFIGURATIONS" -> "configuration"
            "ATTACHMENTS" -> "attachments"
            "ATTACHMENT ENTITIES" -> "entity_attachment"
            "DOCUMENTS" -> "document"
            "DOCUMENT PARTS" -> "document_parts"
            "CLIENTS" -> "clients"
            "ADDRESSES" -> "addresses"
            "CONTACTS" -> "contacts"
            "PARTS" -> "part"
            "PRICES" -> "price"
            "SKETCHES" -> "sketch"
            "BRIEFCASES" -> "briefcase"
            "GROUPS" -> "group"
            "TO-DOS" -> "todo"
            "TEMPLATES" -> "template"
            "TEMPLATE PARTS" -> "templates_parts"
            "DISPLAYS" -> "display"
            "RETURN OBJECTS" -> "return_object"
            "LOGIN" -> "login"
            else -> null
        }

    }


	/**
	 * Runs a raw query against the DAO of the table named in the query.
	 * @return the query result, or null for a blank query, an unknown table or an error.
	 */
	open suspend fun query(query: String): List<Any>? {
		// A blank query returns null before any parsing or database access.
		if (query.isBlank()) {
			return null
		}

		try {
			// The name is taken literally, so "FROM part;" yields "part;" and "FROM parts" yields
			// "parts". Neither matches below, and both return null.
			val table = getTableName(query) ?: return null
			val rawQuery = SimpleSQLiteQuery(query)

			// Only ten table names dispatch to a DAO. The raw SQL goes to that DAO unchanged, and
			// any exception from it is printed and turned into null below.
			return when(table) {
				"login" -> db.loginDao().query(rawQuery)
				"attachments" -> db.attachmentDao().query(rawQuery)
				"entity_attachment" -> db.attachmentDao().queryEntities(rawQuery)
				"clients" -> db.clientDao().query(rawQuery)
				"document" -> db.documentDao().query(rawQuery)
				"document_parts" -> db.documentDao().queryParts(rawQuery)
				"part" -> db.partsDao().query(rawQuery)
				"price" -> db.priceDao().query(rawQuery)
				"group" -> db.groupsDao().query(rawQuery)
				"configuration" -> db.configurationDao().query(rawQuery)
				else -> null
			}
		} catch (ex: Exception) {
			ex.printStackTrace()
			return null
		}
	}

	/**
	 * Test connection to the server
	 * @param url is the url of the server to test
	 * @return true if the connection is successful, false otherwise.
	 */
	suspend fun testConnection(url: String): Boolean {
		// Any failure returns false: a malformed URL, an unreachable host, a connect timeout or an
		// error while opening the response.
		return try {
			val hostUrl = URL(url)
			val conn = hostUrl.openConnection()
			// Only the connect phase is limited to 5 seconds; no read timeout is set on the
			// connection.
			conn.connectTimeout = 5000
			conn.doOutput = true

			// Opening and at once closing the response stream forces the request to be sent;
			// nothing is read from it.
			conn.getInputStream().use { }

			true
		} catch (ex: Exception) {
			ex.printStackTrace()
			false
		}
	}

	/**
	 * Sets firebase id. Only works if login data is provided to the database.
	 * @param firebaseId the new Firebase id
	 */
	override suspend fun updateFirebaseId(firebaseId: String) {
		// Does nothing when no login is stored. The update goes through call, so a failed request
		// is printed and dropped.
		val l = getLogin() ?: return

		call { updateFirebaseId(l, firebaseId) }
	}

	/**
	 * getLogin()!! throws NullPointerException when no login is stored, so callers must log in
	 * first. A stored JWT is returned only while it is not expired, checked with zero seconds of
	 * leeway.
	 */
	override suspend fun getToken(): String? {
		// login should contain valid credentials
		val l = getLogin()!!

		// a stored token that is still valid is returned as is
		if (l.token != null) {
			try {
				// A token that cannot be decoded throws DecodeException, which is ignored, so the
				// code goes on to fetch a replacement.
				if (!JWT(l.token!!).isExpired(0)) {
					return l.token
				}
			} catch (de: DecodeException) {
				// an undecodable token is replaced by a new one
			}
		}

		// otherwise fetch a new token from the backend.
		l.token = call { LoginForToken(this, l)() }
		// tokenReceived is set even when the fetch failed and the token is null. It is only
		// written to the database together with a non-null token.
		l.tokenReceived = Date()

		// A failed fetch leaves the stored row unchanged, so the next call tries again with the
		// same credentials.
		if (l.token != null) {
			updateLogin(l)
		}

		return l.token
	}

	/**
	 * General method to update the token (or anything related to login) in the current login.
	 */
	override suspend fun updateLogin(login: Login) {
		// Overwrites the whole stored login row with the given object, including its password and
		// token.
		db.loginDao().update(login)
	}

	/**
	 * Only the token is removed; the credentials stay, so the next getToken can fetch a new JWT.
	 * This is what lets call recover from a 670 response.
	 */
	override suspend fun clearJwt() {
		val l = getLogin() ?: return

		// Set the login token to null
		l.token = null
		db.loginDao().update(l)
	}

	/**
	 * The login row is kept with an empty password and no token. A later getToken therefore sends
	 * an empty password until logIn stores new credentials.
	 */
	override suspend fun logOut() {
		val l = getLogin() ?: return

		l.tokenReceived = null

		// Clear the password and the token
		l.password = ""
		l.token = null

		db.loginDao().update(l)
	}


    override suspend fun logIn(login: Login, appVersion: String): Boolean {
        try {
            // call already catches most failures. The catches below only see what call lets
            // through, such as an exception thrown by the retry after a 670 response.
            val result = call { getCalls().login(login.clientId, login.password, appVersion) }

            // A null or blank reply counts as a failed login, and nothing is stored.
            if (result.isNotNullOrBlank()) {
                // A new login row is inserted with id 0, the given credentials, the returned
                // string and the current date. Success means the insert returned a row id above 0.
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

    /**
     * Null when the call fails or the response has no body.
     */
    override suspend fun checkLogin(username: String, password: String): String? {
        return call { getCalls().checkLogin(username, password) }?.body()
    }

    /**
     * Every authorized path, token lookup and timestamp stamping in this class starts from the row
     * returned here.
     */
    override suspend fun getLogin(): Login? {
        return db.loginDao().get()
    }

    fun getLiveLogin(): LiveData<Login> {
        return db.loginDao().getLive()
    }

    /**
     * Fetches a document for editing with a fresh bearer token. The override flag is passed to the
     * server as is, and any failure gives null through call.
     */
    suspend fun getDocument(docNumber: Int, override: Boolean = true): Document? {
        return call { getCalls().getForEdit("Bearer " + getToken(), docNumber, override).body() }
    }

    /**
     * The filter is sent as a JSON string. The inner catch swallows every failure, so this returns
     * an empty list rather than null, and a 670 response never reaches call's retry.
     */
    suspend fun getDocuments(filter: ApiFilter): List<DocumentOverview>? {
        return call {
            val result = mutableListOf<DocumentOverview>()
            try {
                result.addAll(
                    getCalls().getDocumentsOverview(
                        "Bearer " + getToken(),
                        Gson().toJson(filter)
                    )
                )
                // Drop documents holding a type 2 part without a price, import the status of the others
                for (i in result.size - 1 downTo 0) {
                    // The loop runs backwards so removeAt does not shift entries that are still to
                    // be checked. With three documents, removing index 2 leaves indices 0 and 1
                    // where they were.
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
        // Requires a login, or SecurityException is thrown. All deletes run in one Room
        // transaction, so either every document is removed or none is.
        doAuthorized { db.withTransaction { documents.forEach { db.documentDao().delete(it) } } }
    }

    suspend fun saveDocuments(documents: List<Document>) {
        // Requires a login. saveDocumentsBlock runs inside one Room transaction with that login.
        doAuthorized { login -> db.withTransaction { saveDocumentsBlock(documents, login) } }
    }

    /**
     * Reads local documents of the given type and attaches their parts through fillDocuments.
     */
    suspend fun getDocuments(type: Int): List<Document> {
        return fillDocuments(db.documentDao().getDocuments(type))
    }



    suspend fun fillDocuments(documents: List<Document>): List<Document> {
        for (document in documents) {
            // Replaces each document's parts with the rows the parts DAO returns for 33 and the
            // document's mobileId. The same list is mutated and returned.
            document.parts = db.partsDao().get(33, document.mobileId).toMutableList()
        }



        return documents
    }


    /**
     * A failed call gives an empty list instead of null.
     */
    override suspend fun getPartGroups(filter: ApiFilter, offset: Int, limit: Int): List<Group>{
        return call {
            loadPartGroups(filter, limit, offset)
        } ?: mutableListOf()
    }

    suspend fun getDocumentsOf(partDocuments: PartDocuments): List<Document>{
        return call {
            getCalls().getDocumentsOf("Bearer ${getToken()}", partDocuments)
        }
    }


    /**
     * Each part's locations and suppliers are deleted before the part itself. A null list counts
     * as empty, and no transaction is opened here.
     */
    internal suspend fun deleteParts(parts: List<Part>){
        parts.forEach { part ->
            deleteLocations(part.locations ?: mutableListOf())
            deleteSuppliers(part.suppliers ?: mutableListOf())
            db.partsDao().delete(part)
        }
    }

    /**
     * Every part is moved to the given group. Parts with mobileId 0 are inserted and get a
     * creation timestamp, and the others are updated with the login's clientId as modifier.
     */
    internal suspend fun saveParts(parts: List<Part>, groupId: Int, groupRecIdMobile: Long, login: Login) {
        parts.forEach { part ->
            part.groupRecIdMobile = groupRecIdMobile
            part.groupId = groupId
            if(part.mobileId == 0.toLong()){
                part.timestamp = Timestamp.create(login.clientId)
                part.importTimestamp()
                val id = db.partsDao().insert(part)
                // The new row id is stored on the part before its children are saved, so they
                // point at the right part. For example, a part inserted as row 57 gets a price,
                // locations and suppliers with partId 57.
                part.mobileId = id
            }else {
                part.timestamp?.modificationName = login.clientId
                part.importTimestamp()
                db.partsDao().update(part)
            }
            // The price, locations and suppliers are saved only after the part, because each needs
            // the part's mobileId.
            part.price?.let { savePrice(it, part.mobileId, login.clientId) }
            saveLocations(part.mobileId, part.locations ?: mutableListOf(), login)
            saveSuppliers(part.mobileId, part.suppliers ?: mutableListOf(), login)

        }
    }



    /**
     * Inserts the price when it has no mobile id yet, otherwise updates it.
     */
    suspend fun savePrice(price: Price, partId: Long, clientId: String) {
        // partId is set before either branch, so an existing price that is moved to another part
        // is re-linked on update.
        price.partId = partId
        // A mobileId of 0 marks a price not stored yet; the row id from the insert becomes its
        // mobileId.
        if (price.mobileId == 0L) {
            price.timestamp = Timestamp.create(clientId)
            price.importTimestamp()
            val dao = this.db.priceDao()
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
        // Two requests are made: the overviews give the part numbers, and getParts then loads
        // those parts with the included relations. A failure in either one gives an empty list
        // through the outer call.
        val overviews = getCalls().getAllBasePartsOverview("Bearer ${getToken()}", version, filter)
        // lastNumber and limit are 0, and the numbers list comes from every overview in the order
        // the server returned them.
        getParts(
            ApiFilter(
                lastNumber = 0,
                limit = 0,
                include = arrayListOf("price", "groups", "translations", "locations", "suppliers"),
                numbers = overviews.map { it.number }.toMutableList()
            )
        )
    } ?: emptyList()

    /**
     * A fresh token is fetched for this request; a failed call gives null despite the declared
     * type.
     */
    suspend fun getWholesales(): List<StringDTO> = call {
        val calls = getCalls()
        val token = "Bearer ${getToken()}"
        calls.getWholesales(token)
    }

    /**
     * Reads only the local table; no server call is made.
     */
    suspend fun getConfiguration(code: String): Configuration?
    {
        return getDb().configurationDao().getConfiguration(code)
    }

    /**
     * The local rows are read first and are the fallback. When no login is stored,
     * doAuthorizedCall throws SecurityException before any web request.
     */
    suspend fun getConfigurations(): List<Configuration>
    {
        val dao = getDb().configurationDao()
        val result = dao.get()

        val login = getLogin()
        // A failed web call gives null here, and the local rows are then returned unchanged.
        val webResult = doAuthorizedCall<List<Configuration>?> {
            getConfigurationsWebList(it)
        }

        // return database result only when result from webservice has failed
        if (webResult == null) return result

        for (webConfig in webResult)
        {
            // remove prefix from config-code to insert in the database
            webConfig.code = webConfig.code?.remove("ticketparam.")

            // Codes are compared after the prefix is stripped, so a web code "ticketparam.X"
            // matches a local code "X". indexOfFirst gives -1 when nothing matches, which sends
            // the entry to the insert branch.
            val configIx = result.indexOfFirst { it.code == webConfig.code }
            if (configIx >=0 && configIx < result.size)
            {
                // The matched local row is updated in place with the web value, so the returned
                // list shows the new value.
                result[configIx].modificationName = login?.clientId
                result[configIx].value = webConfig.value
                getDb().configurationDao().update(result[configIx])
            }
            else
            {
                // create new record on local database
                webConfig.creationName = login?.clientId
                // Inserted rows are written to the database but are not added to the returned
                // list; they only appear on the next call.
                getDb().configurationDao().insert(webConfig)
            }
        }
        // webResult was converted to local result
        return result
    }

    suspend fun saveConfigurations(configs: List<Configuration>)
    {
        // Requires a login, or SecurityException is thrown; saveConfigurationsLogin receives that
        // login.
        return doAuthorized<Unit> {
            saveConfigurationsLogin(configs, it)
        }
    }

    protected suspend fun getStockDocuments(filter: DocumentsFilter): List<Document>
    {
        // The type is needed for the local lookup below. A null type throws before any request is
        // made.
        if (filter.type == null) throw IllegalArgumentException("filter type cannot be NULL in this function")

        // A failed request gives null, and the local documents are then returned unfiltered.
        val documents = this.call<List<Document>?> {
            getCalls().getStockDocuments("Bearer ${getToken()}", filter)
        }?.toMutableList()

        // drop the parts without a part number
        documents?.forEach { document ->
            document.parts = document.parts.filter { it.partNumber != 0 }.toMutableList()
        }

        // Local documents of the same type are loaded with their parts through getDocuments(type).
        val parentDocs = getDocuments(filter.type!!)
        if (documents == null) return parentDocs

        // local documents replace the web documents with the same number
        parentDocs.forEach { document ->
            val documentIx = documents.indexOfFirst { it.number == document.number }
            // A local document replaces the web one with the same number. Local documents without
            // a web match are not added.
            if (documentIx >=0 && documentIx < documents.size)
                documents[documentIx] = document
        }

        // Documents left without parts are dropped. For example, a web document whose only part
        // has partNumber 0 disappears unless a local document with parts replaced it.
        return documents.filter { document -> document.parts.isNotEmpty() }
    }

    /**
     * Deletes each supplier one by one, with no transaction of its own.
     */
    private suspend fun deleteSuppliers(suppliers: List<Supplier>)
    {
        suppliers.forEach { supplier ->
            getDb().supplierDao().delete(supplier)
        }
    }


    //#region Suppliers
    private suspend fun saveSuppliers(partId: Long, suppliers: List<Supplier>, login: Login) {
        // Each supplier is linked to partId. A mobileId of 0 means insert with a creation
        // timestamp and the new row id; any other value means update with the login's clientId as
        // modifier.
        for(supplier in suppliers) {
            supplier.partId = partId
            if(supplier.mobileId == 0L) {
                supplier.timestamp = Timestamp.create(login.clientId)
                supplier.importTimestamp()
                supplier.mobileId = getDb().supplierDao().insert(supplier)
            } else {
                supplier.timestamp?.modificationName = login.clientId
                supplier.importTimestamp()
                getDb().supplierDao().update(supplier)
            }
        }
    }
    //endregion

    //#region Locations
    public suspend fun editLocation(locationNumber: Int) : Location =
        call { getCalls().locationEdit("Bearer ${getToken()}", locationNumber) }

    /**
     * The local table serves as a cache. It is refilled from the server when it is empty or when
     * any cached row fails the olderThan(15, 12) check, and otherwise the tree is rebuilt from the
     * cached rows.
     */
    public suspend fun getLocationTree(): List<LocationTree>? = call {
        // check if there are locations in the local db
        val locationsLocal = this.getDb().locationDao().get()
        // if this is the case check if those locations are still up-to-date
        if(locationsLocal.isNotEmpty()) {
            // One stale row is enough to replace the whole cache.
            if(locationsLocal.any { it.creationDate.olderThan(15, 12) }) {
                // The server tree is sorted by number at the top level only, then flattened,
                // stamped with the current date and stored after the old rows are cleared.
                val locationsTree = getCalls()
                    .getLocationTree("Bearer ${getToken()}", getVersion())
                    .sortedBy { it.number }

                // get a flattened list, without creation date
                val list = LocationTree.flattenTree(locationsTree, false)
                // add the current datetime as creation date
                list.forEach { l -> l.creationDate = Date() }

                // clear the existing locations
                getDb().locationDao().clear()

                // add to the local database
                getDb().locationDao().insert(list)

                // return list
                locationsTree
            } else {
                // Rows are processed in ascending number. A child is attached only when its master
                // is already in the tree being built, so this order decides which rows are placed.
                locationsLocal.sortedBy { it.number }.fold(mutableListOf<LocationTree>()) { output, locationLocal ->
                    val locationTree = LocationTree(number = locationLocal.number, masterNumber = locationLocal.masterNumber, description = locationLocal.description, warehouse = locationLocal.warehouse, active = locationLocal.active, partNumber = locationLocal.partNumber, partMinimumStock = locationLocal.partMinimumStock, partMaximumStock = locationLocal.partMaximumStock, partStockDifference = locationLocal.partStockDifference, partCurrentStock = locationLocal.partCurrentStock)
                    // treeString is copied separately because the constructor call above does not
                    // set it.
                    locationTree.treeString = locationLocal.treeString

                    // add top-level first
                    if(locationLocal.masterNumber == 0) {
                        // A top-level row with the same uuid as an entry already in the output
                        // replaces it, and any other top-level row is appended.
                        val idx = output.indexOfFirst { it.uuid == locationLocal.uuid }
                        if(idx >= 0 && idx < output.size) { output[idx] = locationTree } else { output.add(locationTree) }
                    } else { // add sublevels
                        // A child whose master is not found anywhere in the tree is left out of
                        // the result.
                        addInList(output, locationTree)
                    }
                    output
                }
            }
        } else { // get the up-to-date list from the server
            // With an empty cache the server tree is fetched, stored with the current date as
            // creation date, and returned as received after sorting.
            val locationsTree = getCalls()
                .getLocationTree("Bearer ${getToken()}", getVersion())
                .sortedBy { it.number }

            // get flattened list, without creation date
            val list = LocationTree.flattenTree(locationsTree, false)
            // add creation date to these items
            list.forEach { l -> l.creationDate = Date() }

            // clear the existing locations
            getDb().locationDao().clear()

            // add the locations to the local database
            getDb().locationDao().insert(list)

            // return the list
            locationsTree
        }
    }

    // Places the location under its master, searching the tree recursively
    private fun addInList(locations: MutableList<LocationTree>, location: LocationTree) {
        // Walks the whole tree. Under a node whose number equals the child's masterNumber, the
        // child replaces the entry with the same uuid or is put first; every other node is
        // searched recursively.
        for (l in locations) {
            if(l.number == location.masterNumber) {
                val idx = l.locations?.indexOfFirst { it.uuid == location.uuid } ?: -1
                // New children are put at the front, so children added in the order 3 then 4 end
                // up as [4, 3].
                if(idx >= 0 && idx < (l.locations ?: listOf()).size) { l.locations!![idx] = location } else { l.locations = (listOf(location) + (l.locations ?: mutableListOf())).toMutableList() }
            } else { addInList(l.locations ?: mutableListOf(), location) }
        }
    }

    public suspend fun getLocations(lowestLevel: Boolean = false) : List<LocationTree>? {
        val locations = mutableListOf<LocationTree>()

        val list = getLocationTree()
        // Null when the tree could not be loaded. Otherwise the tree is flattened, with
        // lowestLevel passed to flattenTree.
        return list?.let { l -> locations.addAll(LocationTree.flattenTree(l, lowestLevel)); locations }
    }

    private suspend fun deleteLocations(locations: List<Location>) =
        locations.forEach { getDb().locationDao().delete(it) }
    //endregion



    private suspend fun saveLocations(partId: Long, locations: List<Location>, login: Login) {
        locations.forEach {
            it.partId = partId
            // Same insert-or-update rule as saveSuppliers. The row id from the insert becomes the
            // location's mobileId.
            if (it.mobileId == 0L) {
                it.timestamp = Timestamp.create(login.clientId)
                it.importTimestamp()
                it.mobileId = db.locationDao().insert(it)
            } else {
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
        // The body is returned only for a 2xx response. An error status or a failed call gives
        // null.
        return if (res?.isSuccessful == true)
            res.body()
        else
            null
    }

    /**
     * Same rule as createLocation: the body for a 2xx response, otherwise null.
     */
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
            // Only the first client of the filtered result is kept. The inner catch means request
            // errors give a null client without the 670 retry in call.
            client = getCalls().getClientByFilter("Bearer ${getToken()}", Gson().toJson(filter), 0)?.firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Timestamps are imported on the client, each of its addresses and each address's contacts
        // before it is returned.
        client?.importTimestamp()

        client?.addresses?.forEach {
            it.importTimestamp()
            it.contacts?.forEach { contact -> contact.importTimestamp() }
        }

        client
    }

    suspend fun getClient(number: Int): ClientDTO? = call {
        getCalls().editClient("Bearer ${getToken()}", number)
    }


    suspend fun getClients(filter: ClientsFilter): List<ClientDTO> = call {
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
        // True only for a 2xx response. An error status or a failed call gives false.
        if (response?.isSuccessful == true) {
            return true
        }
        return false
    }

    /**
     * open, so subclasses can replace where order types come from; a failed call gives null
     * despite the declared type.
     */
    open suspend fun getOrderTypes(): List<OrderType> = call {
        getCalls().getOrderTypes("Bearer ${getToken()}")
    }

    // Errors are sent without an authorization token.
    suspend fun log(errorDTO: ErrorDTO) {
        // Errors are sent without a token, so logging does not depend on a valid login. A failed
        // send is printed by call and dropped.
        call {
            getCalls().logError(errorDTO)
        }
    }

    suspend fun getTechnicianInformation(): List<EventGroup> =
        call {
            getCalls().getTechnicianInformation("Bearer ${getToken()}")
        }


    /**
     * Get technician from list
     */
    suspend fun getTechnician(): Technician? {
        // Requires a login. Among all event groups, the first technician whose clientId equals the
        // login's is chosen, and the full record is then fetched by that technician's number.
        return doAuthorizedCall { login ->
            val technician = (getTechnicianInformation() ?: emptyList())
                .filter { group ->
                    group.technicians.any { it.clientId == login.clientId }
                }.map { group ->
                    group.technicians.firstOrNull { it.clientId == login.clientId }
                }.firstOrNull() ?: return@doAuthorizedCall null
            // When no group contains a matching technician, the block has already returned null
            // and this request is not made.
            getCalls().getTechnician("Bearer ${getToken()}", technician.number)
        }
    }

    /**
     * Get company information
     */
    suspend fun getCompanyInformation(): Company? {
        return call {
            getCalls().getCompanyInformation(token = "Bearer ${getToken()}")
        }
    }

    /**
     * Get the installations remotely, or from the local database filtered by [filter]
     * when the remote call gives no result
     */
    open suspend fun getInstallations(filter: InstallationFilter): List<InstallationDto>? {
        // The server result is used whenever the call gives non-null. Only a failed call leads to
        // the local query below.
        val installs = call {
            getInstallationsByFilter(filter)
        }
        if (installs != null) {
            return installs
        }
        try {
            val queryArgs = mutableListOf<Any>()
            // Each non-null filter field adds "column = ? AND " and binds its value as a query
            // argument. For example, brand "X" alone gives "SELECT * FROM installations WHERE
            // mobile_id > 0 AND brand = ?" with the argument X. With no fields set, the query ends
            // in "WHERE mobile_id > 0 " once the final "AND " is removed.
            val querystring =
                StringBuilder().also { query ->
                    query.append("SELECT * FROM installations WHERE mobile_id > 0 AND ")
                    filter.let {
                        it.brand?.let {
                            query.append("brand = ? AND ")
                            queryArgs += it
                        }
                        it.type?.let {
                            query.append("type = ? AND ")
                            queryArgs += it
                        }
                        it.serialNumber?.let {
                            query.append("serial_number = ? AND ")
                            queryArgs += it
                        }
                        it.installTypeGroup?.let {
                            query.append("type_number = ? AND ")
                            queryArgs += it
                        }
                        it.constructionYear?.let {
                            query.append("construction_year = ? AND ")
                            queryArgs += it
                        }
                        it.description?.let {
                            query.append("description = ? AND ")
                            queryArgs += it
                        }
                    }
                }.removeSuffix("AND ").toString()
            val result =
                getDb().installationDao().query(SimpleSQLiteQuery(querystring, queryArgs.toTypedArray()))
            val installationDtos = mutableListOf<InstallationDto>()
            // Null rows are skipped, and each installation's info is loaded by its number.
            result?.filter { it != null }?.forEach { installation ->
                installation!!.info = getDb().installationDao().getInfo(installation.number)
                // A DTO is built only when the installation has groupId 4, its address has groupId
                // 2 and that address's client exists. All other installations are left out of the
                // result.
                if (installation.groupId == 4) {
                    val address = getDb().addressDao().get(installation.groupRecIdMobile)
                    if (address?.groupId == 2) {
                        getDb().clientDao().get(address.groupRecIdMobile)?.let {
                            it.addresses =
                                getDb().addressDao()
                                    .get(2, it.mobileId)
                                    .toMutableList()
                            installationDtos += InstallationDto(
                                it,
                                it.clientNumber,
                                it.name,
                                null,
                                it.getInstallationAddress()?.street,
                                it.getInstallationAddress()?.number,
                                it.getInstallationAddress()?.postalCode,
                                it.getInstallationAddress()?.city,
                                installation.number,
                                installation.description,
                                installation.brand,
                                installation.type,
                                installation.serialNumber,
                                installation.fabricationYear,
                                installation.externalNumber,
                                installation.remark,
                                installation.typeNumber,
                                installation.active
                            )
                        }
                    }
                }
            }
            // An empty list means the local query matched nothing that satisfies those conditions.
            // It is still returned as a result, not as a failure.
            return installationDtos
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached only when the local query threw, and then installs is still null.
        return installs
    }


    suspend fun createOrder(orderCreationFactory: OrderCreationFactory): OrderResponse = call {
        val response = getCalls().createOrderV2("Bearer ${getToken()}", version, orderCreationFactory)

        // A 2xx response means CREATED. Any other status is decided by the error code in the error
        // body.
        when {
            !response.isSuccessful -> {
                // A missing error body gives a null ApiError and so ERROR. A body that is not
                // valid JSON throws, and call turns that into null.
                val error = Gson().fromJson(response.errorBody()?.string(), ApiError::class.java)
                // An ICO order that is still being processed is reported as pending, not as a failure
                if (error?.code == "CreateOpdrachtV2IcoOpdrachtInProgressException") OrderResponse.PENDING_ICO
                else OrderResponse.ERROR
            }

            else -> OrderResponse.CREATED
        }
    }

    /**
     * True for a 2xx response. A failed call gives null despite the declared Boolean.
     */
    suspend fun createOrder(orderInformation: OrderInformation): Boolean = call {
        getCalls().createOrder("Bearer ${getToken()}", orderInformation).isSuccessful
    }

    suspend fun findAddress(address: RegionAddress, language: String): List<RegionAddress> = call {
        // Returns an empty list when the lookup block gives null.
        FindAddressBlock(address, this, language)()?.toList().orEmpty()
    }

    // Uses the remote machine when available, otherwise builds it from the local database
    @Throws(FileNotFoundException::class)
    override suspend fun getMachine(machineId: Int, clientId: Int, context: Context): MachineDTO? =
        call { getMachine(machineId) }
            ?: db.installationDao().get(machineId)?.apply {
            // The remote machine is used when call gives non-null. Otherwise the local
            // installation is loaded with its info, and null is returned when there is no such
            // row.
            info = db.installationDao().getInfo(machineId)
        }?.let { installation ->

            val client = db.clientDao().get(clientId)?.apply {
                addresses = db.addressDao().get(2, mobileId).toMutableList()
            }

            // Installations with typeNumber 100 or above must have a JSON file under filesDir/cc
            // named after their number. readText throws FileNotFoundException when it is missing,
            // which is why the method declares it.
            val custom = when {
                installation.typeNumber >= 100 ->
                    File("${context.filesDir.path}/cc/${installation.number}.json").readText()
                else -> null
            }

            // The same JSON is parsed twice: entries of type 1 become the select list here, and
            // entries of type 2 become the options below. A blank or absent file gives null for
            // both.
            val customSelect = when {
                custom.isNotNullOrBlank() -> {
                    Gson().fromJson<List<CustomConfig>>(
                        custom, object : TypeToken<List<CustomConfig>>() {}.type
                    )
                        .filter { it.type == 1 }
                }
                else -> null
            }

            val customOptions = when {
                custom.isNotNullOrBlank() -> {
                    Gson().fromJson<List<CustomConfig>>(
                        custom, object : TypeToken<List<CustomConfig>>() {}.type
                    )
                        .filter { it.type == 2 }
                }
                else -> null
            }

            // The DTO is built from the local installation, its info fields and the client with
            // its addresses, which may be null when the client is not stored locally.
            installation.run {
                MachineDTO(
                    number,
                    description,
                    brand,
                    type,
                    serialNumber,
                    fabricationYear,
                    null,
                    MachineDTO.MachineInfoDTO(
                        installation.number,
                        installation.info?.string1,
                        installation.info?.string3,
                        installation.info?.string4,
                        installation.info?.string5,
                        installation.info?.string6,
                        installation.info?.string7,
                        installation.info?.string8,
                        installation.info?.string9,
                        installation.info?.string10,
                        installation.info?.string11,
                        installation.info?.string12,
                        installation.info?.string14,
                        installation.info?.string15,
                        installation.info?.string6,
                        installation.info?.string17,
                        installation.info?.string18,
                        installation.info?.int1,
                        installation.info?.int2,
                        installation.info?.int3,
                        installation.info?.int4,
                        installation.info?.int6,
                        installation.info?.int7,
                        installation.info?.int9,
                        installation.info?.int10,
                        installation.info?.int12,
                        installation.info?.int13,
                        installation.info?.int14,
                        installation.info?.int15,
                        installation.info?.int16,
                        installation.info?.int17,
                        installation.info?.int20,
                        installation.info?.int21,
                        installation.info?.int22,
                        installation.info?.int23,
                        installation.info?.int24,
                        installation.info?.int25,
                        installation.info?.int26,
                        installation.info?.int27
                    ),
                    client,
                    installation.typeNumber,
                    customSelect,
                    customOptions
                )
            }
        }

    override suspend fun getMachineOrders(machineId: Int, clientId: Int): List<Installation> = call {
        // A null result from the inner call is turned into an empty list.
        getMachineOrdersCall(machineId, clientId).orEmpty()
    }

    /**
     * Requires a login, or SecurityException is thrown, and then removes every local installation.
     */
    override suspend fun clearMachines(): Unit = doAuthorized {
        db.installationDao().clear()
    }

    /**
     * Requires a login before storing the installation locally.
     */
    override suspend fun saveMachine(installation: Installation): Unit = doAuthorized {
        db.installationDao().insert(installation)
    }


    // HTTP Requests
    override suspend fun printWorkOrder(number: Int): ByteArray? {
        // The builder only creates a lambda, and the request runs inside call. The body's bytes
        // are returned, or null when the call failed.
        return call(printWorkOrderResponse(number))?.bytes()
    }

    // Address Request
    override suspend fun saveAddress(address: Address) {
        // doAuthorized passes the stored login to the lambda from saveAddressRequest, or throws
        // SecurityException when none is stored.
        return doAuthorized(saveAddressRequest(address))
    }

    override suspend fun clearAddresses() {
        return doAuthorized(clearAddressesRequest())
    }

    // Client Request
    override suspend fun saveClient(client: Client) {
        return doAuthorized(saveClientRequest(client))
    }

    override suspend fun clearClients() {
        return doAuthorized(clearClientsRequest())
    }

    // Admin Request
    override suspend fun checkAppVersion(appPackage: String): VersionDto {
        // A failed call gives null despite the non-null declared return type.
        return call(checkAppVersionRequest(appPackage))
    }

    // XMobile Request
    override suspend fun getZipCodes(): List<ZipCode> {
        return call(getZipCodesRequest())
    }

    override suspend fun viesValidate(memberState: String, vatNumber: String): VatValidationResponse {
        return call(viesValidateRequest(memberState, vatNumber))
    }

    override suspend fun getCountries(): List<be.jaltetec.kraken.controllers.xmobile.Country> {
        return call(getCountriesRequest())
    }

    override suspend fun getPlanning(technicianIds: List<String>): List<be.jaltetec.kraken.controllers.planning.PlanningDto> {
        // A failed call or a missing event list gives an empty list.
        return call(getPlanningRequest(technicianIds))?.plannedEvents.orEmpty()
    }

    override suspend fun getPlanningConfiguration(): be.jaltetec.kraken.controllers.planning.PlanningDtoConfiguration {
        return call(getPlanningConfigurationRequest())
    }

    // Implement Methods
    abstract fun getDb(): KrakenRoomDatabase

    /**
     * Every use of version below calls this again, so a subclass may return a changing value.
     */
    abstract fun getVersion(): String

    /**
     * db and version call the abstract getters on every access rather than caching the result. The
     * JvmName annotations give the generated getters the plain names db and version.
     */
    internal val db: KrakenRoomDatabase
        @JvmName("db") get() = getDb()

    val version: String
        @JvmName("version") get() = getVersion()

    /**
     * Delegates to KrakenRepositoryGetPart with this repository and the filter only.
     */
    override suspend fun getPart(filter: ApiFilter, amount: Int, lastNumber: Int): List<Part> {
        return KrakenRepositoryGetPart(this, filter)()
    }

    override suspend fun getStockInformationOf(code: String, type: Int): List<Part> {
        return StockInformationOfCall(this, code, type)()
    }

    /**
     * The login may be null here, and saveStockingBlock receives it as is.
     */
    override suspend fun saveStocking(stockParts: List<StockPart>, remark: String): Boolean {
        return saveStockingBlock(stockParts, remark, getLogin())
    }

    /**
     * Requires a login, then calls the two-argument submitMutation with it.
     */
    override suspend fun submitMutation(mutation: Mutation): Boolean {
        return doAuthorized { submitMutation(mutation, it) }
    }

    /**
     * Same pattern as submitMutation: a login is required and passed on.
     */
    override suspend fun submitPicking(picking: Picking): Boolean {
        return doAuthorized { submitPicking(picking, it) }
    }

    // Request builders used by the members above
    private fun printWorkOrderResponse(number: Int): suspend () -> ResponseBody = { WorkOrderResponse(this, number)() }
    /**
     * Each builder returns a lambda and does no work itself. The request runs only when call or
     * doAuthorized invokes it, and the lambdas given to doAuthorized receive the login as their
     * argument.
     */
    private fun saveAddressRequest(address: Address): suspend (Login) -> Unit = { SaveAddress(address, this)(it) }
    private fun clearAddressesRequest(): suspend (Login) -> Unit = { ClearAddressesBlock(this)(it) }
    private fun saveClientRequest(client: Client): suspend (Login) -> Unit = { saveClientLogin(client, it) }
    private fun clearClientsRequest(): suspend (Login) -> Unit = { ClearClientsBlock(this)(it) }
    private fun checkAppVersionRequest(appPackage: String): suspend () -> VersionDto = { CheckAppVersionBlock(this, appPackage)() }
    private fun getZipCodesRequest(): suspend () -> List<ZipCode> = { ZipCodesFetch(this)() }
    private fun viesValidateRequest(memberState: String, vatNumber: String): suspend () -> VatValidationResponse = { viesValidateCall(memberState, vatNumber) }
    private fun getCountriesRequest(): suspend () -> List<Country> = { fetchCountries() }
    private fun getPlanningRequest(technicianIds: List<String>): suspend () -> be.jaltetec.kraken.controllers.planning.PlanningDtoWrapper = { KrakenRepositoryGetPlanning(this, technicianIds)() }
    private fun getPlanningConfigurationRequest(): suspend () -> PlanningDtoConfiguration = { KrakenRepositoryGetPlanningConfiguration(this)() }
    /**
     * Argument order matters here: getPartGroups passes limit and offset into the lastNumber and
     * amount parameters, which are forwarded in that order.
     */
    private suspend fun loadPartGroups(filter: ApiFilter, lastNumber: Int, amount: Int): List<Group> = KrakenRepositoryGetPartGroups(this, filter, lastNumber, amount)()

    private suspend fun getTableCount(liveData: MutableLiveData<List<Pair<String, Int>>>, repository: KrakenRepository) {
        // postValue is used because this runs on an IO thread; observers receive the list on the
        // main thread.
        liveData.postValue(repository.getTableCountList())
    }
}
