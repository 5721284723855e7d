/*
 * Implements the repository the Kraken layer calls, backed by a Realm database opened when the
 * object is built and by HTTP endpoints reached through call and getCalls. An activation ticket
 * becomes a stored Login, whose user, password and authKey later authenticate fetch. fetch pulls a
 * batch of exchanges, turns each into an order add or delete through import, gathers one
 * ZooResponse per exchange, and reports them back before signalling the listener. Several methods
 * open their own short-lived Realm instance or switch to Dispatchers.Main, because the shared
 * _realm can only be used on the thread it belongs to.
 */
package be.jaltetec.antelope.db

import android.graphics.Bitmap

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.api.BrusselsError
import be.jaltetec.antelope.api.IceCube
import be.jaltetec.antelope.api.RealmInstantTypeAdapter
import be.jaltetec.antelope.api.RuntimeTypeAdapterFactory
import be.jaltetec.antelope.api.kraken.KrakenCalls.KrakenCalls
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.api.zoo.ZooError
import be.jaltetec.antelope.api.zoo.ZooExchange
import be.jaltetec.antelope.api.zoo.ZooFile
import be.jaltetec.antelope.api.zoo.ZooParamReport
import be.jaltetec.antelope.api.zoo.ZooResponse
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.technician.TechnicianRepository
import be.jaltetec.antelope.utils.extensions.certificateModel
import be.jaltetec.antelope.utils.extensions.loginModel
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.paramModel
import be.jaltetec.antelope.utils.extensions.techModel
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.antelope.utils.extensions.zipModel
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.kraken.api.KrakenCommunicator
import be.jaltetec.kraken.db.KrakenRepository
import be.jaltetec.kraken.db.KrakenRoomDatabase
import be.jaltetec.kraken.objects.addresses.brussels.AddressUnit
import be.jaltetec.kraken.objects.installations.InstallationDto
import be.jaltetec.kraken.objects.installations.InstallationFilter
import be.jaltetec.kraken.objects.logins.Login as KrakenLogin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmInstant

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class AntelopeRepository : KrakenRepository(), IAntelopeRepository {

    /**
     * Shared instance behind _login, the model getters, fetch and import, so all of them inherit
     * its thread binding.
     */
    internal val _realm = DefaultRealmProvider().openRealm()
    /**
     * Re-read from Realm on every access, so fetch uses the Login stored by the latest logIn
     * rather than a cached copy.
     */
    private val _login: Login?
        get() = _realm.loginModel().login

    /**
     * Reads on the main thread so the shared realm is usable. If Realm still rejects the thread, a
     * separate instance is opened, read and closed. Any other IllegalStateException, or a missing
     * parameter, yields the built-in default URL.
     */
    override suspend fun getApiUrl() = withContext(Dispatchers.Main) {
        try {
            _realm.paramModel().getParameter(Parameter.OCTOPUS_URL)?.value ?: "https://api.vendor.example/"
        } catch (ex: IllegalStateException) {
            ex.message?.apply {
                // The shared realm is bound to another thread, so read with a fresh instance
                if (this.contains("incorrect thread")) {
                    val newInstance = DefaultRealmProvider().openRealm()
                    try {
                        return@withContext newInstance.paramModel().getParameter(Parameter.OCTOPUS_URL)?.value ?: "https://api.vendor.example/"
                    } finally {
                        newInstance.close()
                    }
                }
            }
            "https://api.vendor.example/" // Fallback when the parameter cannot be read
        }
    }

    override fun getVersion(): String {
        return "2.6.7 - 215"
    }
    override fun getDb(): KrakenRoomDatabase {
        TODO("Not implemented because non existent")
    }
    /**
     * A separate Realm instance lets this run on any coroutine thread, and finally closes it even
     * if the write throws. Only the first stored Login is changed, and nothing is written when
     * none exists.
     */
    override suspend fun clearJwt() {
        val realm = DefaultRealmProvider().openRealm()
        try {
            realm.write {
                query(Login::class).find().firstOrNull()?.apply {
                    jwtToken = null
                    copyToRealm(this, UpdatePolicy.ALL)
                }
            }
        } finally {
            realm.close()
        }
    }
    /**
     * The filter is sent as a JSON string from a plain Gson instance, next to a bearer header
     * built from getToken().
     */
    override suspend fun getInstallations(filter: InstallationFilter): List<InstallationDto> {
        return call {
            getCalls().getInstallationDtoByFilter("Bearer ${getToken()}", Gson().toJson(filter))
        }
    }
    /**
     * An invalid ticket returns false and stores nothing. Otherwise the ticket's validity, dates
     * and authKey, the credentials, and firebaseId (kept as token) go into a new Login, which is
     * persisted. The result is isLoginTicketValid for that Login.
     */
    override suspend fun logIn(login: KrakenLogin, firebaseId: String): Boolean {
        val response = RetroCommunicator.activate(login.clientId, login.password, firebaseId, true)
        if (!response.isValidTicket())
            return false
        else {
            val krakenLogin = Login()
            // A null ticket gives false, as does a ticket whose valid flag is not true.
            krakenLogin.valid = response.ticket?.valid == true
            krakenLogin.validFrom = response.ticket?.validFrom?.toRealmInstant()
            krakenLogin.validTo = response.ticket?.validTo?.toRealmInstant()
            krakenLogin.authKey = response.ticket?.authKey
            krakenLogin.token = firebaseId
            krakenLogin.password = login.password
            krakenLogin.user = login.clientId

            // The login is saved on the main thread before its ticket is checked on the IO dispatcher.
            withContext(Dispatchers.Main) {
                krakenLogin.apply { persistLogin(krakenLogin) }
            }

            return withContext(Dispatchers.IO) {
                isLoginTicketValid(krakenLogin)
            }
        }
    }
    /**
     * Only jwtToken of the first stored Login takes the Kraken login's token; credentials stay as
     * they are, and nothing is written when no Login exists.
     */
    override suspend fun updateLogin(login: KrakenLogin) {
        val realm = DefaultRealmProvider().openRealm()
        try {
            realm.write {
                query(Login::class).find().firstOrNull()?.apply {
                    jwtToken = login.token
                    copyToRealm(this, UpdatePolicy.ALL)
                }
            }
        } finally {
            realm.close()
        }
    }
    /**
     * A missing Login or field maps clientId and password to empty strings, while a missing
     * jwtToken stays null.
     */
    override suspend fun getLogin(): KrakenLogin {
        val login = LoginRepository.getLogin()

        return KrakenLogin(
                clientId = login?.user ?: "",
                password = login?.password ?: "",
                token = login?.jwtToken
        )
    }
    override suspend fun createOrder(installationDto: InstallationDto, technicianId: Int?): Boolean {
        return call {
            // A null result from placeOrder counts as failure.
            placeOrder(technicianId, installationDto) ?: false
        }
    }
    /**
     * Exposes the same shared instance as _realm.
     */
    val realm: Realm get() = _realm
    /**
     * Success needs a non-null response whose error code is exactly 0; a null error or a null code
     * also counts as failure. A failed import does not fail the fetch: it becomes an ADD_NOK entry
     * in the report. listener(true) follows once the report call returns, or straight away when
     * there is nothing to report.
     */
    override suspend fun fetch(listener: ((status: Boolean) -> Unit)): Unit {
        try {
            val zooResponse = RetroCommunicator.fetch(_login?.user, _login?.password, _login?.authKey, "ICE")

            if (zooResponse == null || zooResponse.error?.code == null || zooResponse.error?.code != 0) {
                listener(false)
                return
            } else {
                val zooReport = ZooResponse().apply {
                    zooResponse.iceCubes?.forEach {
                        try {
                            // Each exchange adds one entry, whether import returns or throws.
                            responses.add(import(it, zooResponse.orderNumber))
                        } catch (e: Exception) {
                            // Failure entries use code 10, the exception message, ADD_NOK and the
                            // batch order number, even for a delete action, and carry the
                            // exchange's queueId.
                            responses.add(ZooResponse().apply {
                                error = ZooError(10, e.message)
                                orderNumber = zooResponse.orderNumber
                                resultCode = ZooResponse.ADD_NOK
                                queueId = it.queueId
                            })
                            Timber.e(e)
                        }
                    }
                }

                try {
                    // An empty report, for example from a batch with no exchanges, is not sent but
                    // still counts as success.
                    if (zooReport.responses.isNotEmpty()) {
                        RetroCommunicator.report(_login?.user, _login?.password, _login?.authKey, zooReport)
                    }

                    listener(true)
                } catch (e: Exception) {
                    listener(false)
                    Timber.e(e)
                }
            }
        } catch (ex: Exception) {
            listener(false)
            Timber.e(ex)
        }
    }

    /**
     * Produces the report entry for one exchange: a delete when the IceCube action is DEL,
     * otherwise an add checked for postal code and for an existing order with the same identifier.
     * A file that is not an IceCube reaches the add branch without a postal code and throws, and
     * fetch turns that into an ADD_NOK entry.
     */
    private suspend fun import(it: ZooExchange, orderNumber: String?): ZooResponse {
        return ZooResponse().apply {
            val zooFile = it.file as? IceCube
            // Action 2 removes the order, unless its certificate is already completed
            if (zooFile?.action == IceCube.DEL) {
                // An unknown identifier yields a null order and goes ahead to delete; delete's
                // Boolean alone then decides between DEL_OK and DEL_NOK.
                val order = OrderRepository.getFromIdentifier(zooFile.identifier!!, true)
                if (order?.certification?.completed == null) {
                    _realm.orderModel().delete(zooFile.identifier!!).let { success ->
                        if (success) {
                            error = ZooError(0, "Successfully deleted.")
                            resultCode = ZooResponse.DEL_OK
                        } else {
                            error = ZooError(23, "Something went wrong.")
                            resultCode = ZooResponse.DEL_NOK
                        }

                    }
                } else {
                    // A completed certificate is reported with code 0 but resultCode DEL_NOK.
                    error = ZooError(0, "Certificate completed, will not delete")
                    resultCode = ZooResponse.DEL_NOK
                }
            } else {
                // addIt is true when the identifier is missing or blank, or when no order has that
                // identifier. The postal code is checked before addIt is used, so a duplicate with
                // a bad postal code throws instead of reporting ADD_NOK_DOUBLE.
                val addIt = !zooFile?.identifier.isNotNullOrBlank() || OrderRepository.getFromIdentifier(zooFile?.identifier!!, true) == null
                // Example: " 1050 " trims to 1050 and passes; "B-1050" fails toIntOrNull and gets
                // the null-or-empty message; 999 or 10000 gets the out-of-range message.
                val postalCode = zooFile?.certificate?.installatieAdres?.postcode?.trim()?.toIntOrNull()
                if (postalCode == null) {
                    throw OnInvalidPostalCodeException("Postal code of installation is null or empty ($postalCode)")
                }
                else if (postalCode !in 1000..9999) {
                    throw OnInvalidPostalCodeException("Postal code not in Belgium ($postalCode)")
                }

                if (!addIt) {
                    error = ZooError(0, "Already added.")
                    resultCode = ZooResponse.ADD_NOK_DOUBLE
                } else {
                    val order = Order().apply {
                        externalNumber = zooFile?.externalNumber
                        // toString on a missing orderNumber stores the text "null".
                        number = zooFile?.orderNumber.toString()
                        overview = zooFile?.display?.overview
                        certification = zooFile?.certificate
                        identifier = zooFile?.identifier
                        // certification is the file's own certificate object, so the boilers are
                        // appended to that same certificate's ketels list.
                        if (zooFile?.certificate?.apiBoilers != null) {
                            certification?.ketels?.addAll(zooFile.certificate?.apiBoilers!!)
                        }

                        certification?.installatieAdres?.splitStreet()
                        certification?.hoofdAdres?.splitStreet()
                    }

                    // save must return a positive value for ADD_OK; zero or less gives code 13
                    // with ADD_NOK.
                    if (OrderRepository.save(order) > 0) {
                        error = ZooError(0, "Successfully added.")
                        resultCode = ZooResponse.ADD_OK
                    } else {
                        error = ZooError(13, "Something went wrong.")
                        resultCode = ZooResponse.ADD_NOK
                    }
                }
            }

            // The entry prefers the file identifier as order number and falls back to the batch
            // number. A technician present on the file is saved after every delete or add outcome,
            // including refused deletes and duplicates, but not when the exchange throws.
            this.orderNumber = if (!zooFile?.identifier.isNullOrBlank()) zooFile?.identifier else orderNumber
            this.queueId = it.queueId
            zooFile?.technician?.let { t ->
                TechnicianRepository.saveTechnician(t)
            }
        }
    }

    /**
     * These models all read through the shared _realm, so callers need to be on its thread.
     */
    override val technicianModel get() = _realm.techModel()
    override val certificateModel get() = _realm.certificateModel()
    override val orderModel get() = _realm.orderModel()
    override val loginModel get() = _realm.loginModel()
    override val zipModel get() = _realm.zipModel()

    /**
     * Zip codes are fetched on the IO dispatcher and stored on the main thread.
     */
    override suspend fun refreshZipCodes(){
        // A null list from getZipCodes leaves the stored zip codes untouched.
        val zipCodes = withContext(Dispatchers.IO) { getZipCodes() }
        zipCodes?.also { list ->
            withContext(Dispatchers.Main){
                insertZipCodes(list)
            }
        }
    }

    override suspend fun findAddressUnits(adpnId: String): List<AddressUnit> {
        return call {
            // Only Dutch and French are supported, anything else falls back to Dutch
            var language = Locale.getDefault().language.lowercase(Locale.ENGLISH)
            language = if (language == "nl" || language == "fr") language else "nl"

            // Example: a device set to fr_BE sends fr; one set to de_DE sends nl.
            getCalls().getUnits("Bearer ${getToken()}", adpnId, language)
        }
    }
    override suspend fun findUnitImage(unitId: String): Bitmap? {
        return call {
            findUnitImageRequest(unitId)
        }
    }

    /**
     * The service is built for each call from getApiUrl, and the raw body text is returned. A null
     * result from call, or a missing body, gives null.
     */
    @Throws(IOException::class)
    override suspend fun callback(certificateNumber: String): String? {
        return call {
            KrakenCommunicator
                    .getRetroFit(getApiUrl())
                    .create(KrakenCalls::class.java).callback(token = "Bearer ${getToken()}", number = certificateNumber)
        }?.body()?.string()
    }
    override suspend fun validateCertificate(certificate: Certification): List<String> {
        return call {
            validateCertificateResponse(certificate)
        }
    }
    override suspend fun validateTechnician(certificate: Certification): BrusselsResponse {
        return call {
            // ZooFile values are written with a type field, icecube or paramreport, and
            // RealmInstant fields go through the dedicated adapter.
            val gson = GsonBuilder()
                    .registerTypeAdapterFactory(RuntimeTypeAdapterFactory
                            .of(ZooFile::class.java, "type")
                            .registerSubtype(IceCube::class.java, "icecube")
                            .registerSubtype(ZooParamReport::class.java, "paramreport"))
                    .registerTypeAdapter(RealmInstant::class.java, RealmInstantTypeAdapter())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .create()

            // A socket timeout gives a null response, which the when below maps to UNKNOWN.
            val response = try {
                KrakenCommunicator
                        .getRetroFit(getApiUrl(), gson)
                        .create(KrakenCalls::class.java)
                        .validateNumber("Bearer ${getToken()}", certificate, if (certificate.gewest == "V") "Vlaanderen" else "Brussels", Locale.getDefault().language.lowercase(Locale.ROOT))
            } catch (e: SocketTimeoutException) {
                null
            }

            // A 200 means OK. A 418 carries a JSON list of BrusselsError, and the first entry's
            // code picks the result, with unlisted codes and an empty list counting as OK. 400 and
            // 500 map to client and server errors; any other status maps to UNKNOWN.
            return@call when (response?.code()) {
                200 -> {
                    Timber.d("How many validations? ${response?.body()}")
                    BrusselsResponse.OK
                }
                418 -> {
                    val listType = object : TypeToken<List<BrusselsError>>() {}.type
                    val errorBody = runCatching { response?.errorBody()?.string() }.getOrNull()
                    // When the error body cannot be read it stays null, Gson returns null for null
                    // input, and the !! then throws inside call.
                    val error = Gson().fromJson<List<BrusselsError>>(errorBody, listType)!!.firstOrNull()
                    return@call when (error?.code) {
                        "ERKENNING0" -> BrusselsResponse.OK
                        "ERKENNING1" -> BrusselsResponse.FLANDERS_APPROVAL_MISMATCH
                        "ERKENNING2" -> BrusselsResponse.FLANDERS_APPROVAL_NON_EXISTENT
                        "BRUSSELS1", "BRUSSELS2" -> BrusselsResponse.BXL_MISMATCH
                        "ACCESS1" -> BrusselsResponse.JWT_MISSING
                        "ACCESS2" -> BrusselsResponse.USER_NOT_ACTIVATED
                        "ACCESS3" -> BrusselsResponse.BXL_REGISTER_NULL
                        "ACCESS4" -> BrusselsResponse.BXL_REGISTER_REFRESH_TOKEN_NULL
                        "ACCESS5" -> BrusselsResponse.BXL_REGISTER_NO_REFRESH
                        "ACCESS6" -> BrusselsResponse.BXL_REGISTER_SAVE_ERROR
                        "ACCESS7" -> BrusselsResponse.BXL_REFRESH_TOKEN_LOST
                        "ACCESS8" -> BrusselsResponse.USER_UNKNOWN
                        "VALIDATION5" -> BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION
                        else -> BrusselsResponse.OK
                    }
                }
                400 -> BrusselsResponse.API_ERROR_CLIENT
                500 -> BrusselsResponse.API_ERROR_SERVER
                else -> BrusselsResponse.UNKNOWN
            }
        } ?: BrusselsResponse.UNKNOWN
    }
    /**
     * Thrown by import only for a missing or out-of-range postal code; fetch catches it like any
     * other exception and puts its message in the ADD_NOK entry.
     */
    private class OnInvalidPostalCodeException(errorMessage: String): Exception(errorMessage)
}
