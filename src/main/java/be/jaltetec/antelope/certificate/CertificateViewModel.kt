/*
 * Runs the screen that fills in and sends a certificate for one order. It loads the order by
 * external number or id, or starts an empty Order, and publishes it through the order LiveData.
 * isOpenable decides which numbered section may open from the certificate's current data, and
 * saveInformation writes every edit back through the order model. send uploads the certificate
 * with the stored login and deletes the local order once the server accepts it. Construction also
 * starts background work: loading zip codes, saving certificates that need migration, and
 * refreshing a technician record older than an hour.
 */
package be.jaltetec.antelope.certificate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.RealmConfigurationProvider
import be.jaltetec.antelope.api.IceCube
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.api.zoo.ZooExchange
import be.jaltetec.antelope.api.zoo.ZooFile
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.technician.Technician
import be.jaltetec.antelope.technician.TechnicianRepository
import be.jaltetec.antelope.utils.extensions.loginModel
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.paramModel
import be.jaltetec.antelope.utils.extensions.techModel
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.isNotNullOrBlank

import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmInstant

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * When externalNumber is not blank it wins over orderId; with neither, a new unsaved Order is
 * used.
 */
class CertificateViewModel(orderId: Long?, externalNumber: String?) : ViewModel() {

    internal val repository = AntelopeRepository()
    internal val realm: Realm = RealmConfigurationProvider.realm

    /**
     * The integer codes are compared against the part argument of isOpenable to pick the rules for
     * each section.
     */
    companion object {
        const val NEXT_PAGE = "next"
        const val ADDRESS = 101
        const val FUEL = 102
        const val BOILER = 103
        const val OPENINGS = 104
        const val MEASUREMENTS = 105
        const val CLEAN = 106
        const val EXTRA = 107
        const val DELIVERY = 108
        const val DIAGNOSTIC = 109
        const val REQUIREMENTS = 110
        const val CONFORMITY = 111
        const val SIGNATURE = 112
        const val COMPANY = 113
        const val MEASUREMENTS_ANALYSIS = 114
        const val LAUNCH_INFO = 115
        const val CONTROL = 116
        const val SHUTDOWN = 118
        const val VALIDATION = 119
        const val TECH_VALIDATION = 120
    }

    /**
     * Read once at construction; an absent parameter list becomes an empty list.
     */
    val parameters = repository.realm.paramModel().parameters ?: emptyList()
    internal val sending = MutableLiveData<Boolean>(false)
    internal val login = realm.loginModel().login
    internal val order = MutableLiveData<Order?>()
    internal val validate = MutableStateFlow<Boolean>(false)

    init {
        val initialOrder = when {
            externalNumber.isNotNullOrBlank() -> {
                realm.orderModel().getFromExternalNumber(externalNumber!!, true)
            }
            orderId != null -> {
                realm.orderModel().getFromId(orderId, true)
            }
            else -> {
                Order()
            }
        }
        // postValue delivers asynchronously, so order.value can still be null just after
        // construction; a failed lookup posts null.
        order.postValue(initialOrder)
        // Zip codes are fetched only when the local table is empty.
        if (repository.zipModel.getAll().isEmpty()) {
            viewModelScope.launch { repository.refreshZipCodes() }
        }

        if (initialOrder != null) {
            initialOrder.certification?.let {
                // A certificate that reports shouldMigrate is saved at once, so its converted form
                // is stored without waiting for an edit.
                if (it.shouldMigrate()) {
                    viewModelScope.launch {
                        saveInformation(initialOrder)
                    }
                }
            }
        }

        // Refresh the technician when the stored copy is older than an hour
        viewModelScope.launch(Dispatchers.IO) {
            val technician = TechnicianRepository.getTechnician() ?: Technician()
            // A missing timestamp counts as the epoch, so the refresh runs. Example: stamped 90
            // minutes ago gives prev 5_400_000, above 3_600_000 (one hour), so the technician is
            // fetched.
            val lastModified = technician.lastModified?.toDate() ?: Date(0)
            val prev = Date().time - lastModified.time
            if (prev > (3_600_000)) {
                val repo = AntelopeRepository()
                repo.getTechnician()?.let {
                    // The fetch runs on IO, but the import is switched to the main dispatcher.
                    withContext(Dispatchers.Main) {
                        realm.techModel().importDTO(it)
                    }
                }
            }
        }
    }

    /**
     * A certification must be present, or the !! throws. A blank gewest blocks every section, and
     * a part code not listed below opens.
     */
    internal fun isOpenable(order: Order, part: Int): Boolean {
        val certification = order.certification!!
        if (certification.gewest.isBlank()) return false
        when (part) {
            // The address section always opens; on its first opening it stamps the start time into
            // the signature info and saves it.
            ADDRESS -> {
                var signature = certification.handtekeningInformatie
                if (signature == null) {
                    signature = Signature()
                }
                if (signature.uurBegin == null) {
                    signature.uurBegin = RealmInstant.now()
                    certification.handtekeningInformatie = signature
                    viewModelScope.launch {
                        saveInformation(order)
                    }
                }
            }
            BOILER, OPENINGS, CLEAN, DELIVERY -> {
                if (!certification.isFuelComplete() || certification.ketels.isEmpty()) return false
            }
            MEASUREMENTS, MEASUREMENTS_ANALYSIS -> {
                if (certification.typeControle == -1) return false
                certification.ketels.forEach {
                    // The count must be an integer from 1 to 4 or exactly "M". "M" gives null from
                    // toIntOrNull, so the != "M" test lets it through; "0" and "5" fail.
                    if (it.numberOfMeasurements.isNullOrBlank() || (it.numberOfMeasurements?.toIntOrNull() !in 1..4 && it.numberOfMeasurements != "M")) return false
                    if (certification.gewest == "B" && it.toestel?.vermogen.isNullOrBlank()) return false
                    if (it.fuel?.type == FuelTypes.GAS.value && it.gasType == -1) return false
                    if (it.fuel?.type == -1) return false
                }
                // Any failing boiler returns false at once; an empty boiler list also returns
                // false.
                return certification.ketels.isNotEmpty()
            }
            REQUIREMENTS, CONFORMITY, CONTROL -> {
                // Only an explicit false blocks; a missing address or an unset flag does not.
                if (listOf(certification.hoofdAdres?.confirmed, certification.installatieAdres?.confirmed).contains(false)) return false
                return certification.ketels.isNotEmpty()
            }
            SIGNATURE, VALIDATION -> {
                // A signed certificate opens signature and validation no matter what else is
                // complete.
                val isSigned = order.certification?.handtekeningInformatie?.isSigned() == true
                if (isSigned) return true
                var ok = order.certification?.isComplete(true, shutdownEnabled()) == true
                if (part == SIGNATURE) {
                    // For "B" a signature also needs a positive numeric installation externalId
                    // and validated; "V" also needs addressValidated. An id like "0" or "abc"
                    // becomes 0 and fails. Other regions need only completeness.
                    when (order.certification?.gewest) {
                        "B" -> {
                            ok = ok && (order.certification?.installatieAdres?.externalId?.toIntOrNull() ?: 0) > 0 && order.certification?.validated == true
                        }
                        "V" -> {
                            ok = ok && (order.certification?.installatieAdres?.externalId?.toIntOrNull() ?: 0) > 0 && order.certification?.addressValidated == true && order.certification?.validated == true
                        }
                    }
                }

                return ok
            }
        }
        return true
    }

    /**
     * Sets completed to now or clears it, saves in both cases, and returns the result of the
     * check.
     */
    internal suspend fun isComplete(order: Order): Boolean {
        val c = order.certification?.isComplete(false, shutdownEnabled())
        order.certification?.completed =
            if (c == true) RealmInstant.now() else null
        saveInformation(order)
        return c == true
    }

    internal suspend fun saveInformation(order: Order): Boolean {
        // The model's return value is read as a count, so any value above zero counts as success.
        return realm.orderModel().save(order) > 0
    }

    /**
     * Uses value rather than postValue, so the reload is visible at once but must run on the main
     * thread; it does nothing when no order is loaded.
     */
    internal fun refresh() {
        this@CertificateViewModel.order.value?.let {
            this@CertificateViewModel.order.value = realm.orderModel().getFromId(it.id, true)
        }
    }

    internal fun getLatestOrder(): Order? {
        // With no loaded order, id 0 is looked up; whatever comes back, null included, is posted
        // and returned.
        val latestOrder = realm.orderModel().getFromId(order.value?.id ?: 0, true)
        order.postValue(latestOrder)
        return latestOrder
    }

    internal fun shutdownEnabled(): Boolean {
        // The false result is passed as the shutdown argument to both isComplete calls in this
        // class.
        return false
    }

    internal fun send(order: Order, listener: (complete: Boolean) -> Unit) {
        this@CertificateViewModel.sending.value = true

        val cube = IceCube()

        // A shutdown protocol that is not complete is removed from the certificate before upload.
        if (order.certification?.isShutdownComplete() != true) {
            order.certification?.shutdownProtocol = null
        }

        order.certification?.deviceInfo = Certification.DeviceInfo()
        // Language 0 on the installation address takes the main address language, or 2 when the
        // main address is missing.
        if (order.certification?.installatieAdres?.taal == 0) order.certification?.installatieAdres?.taal = order.certification?.hoofdAdres?.taal ?: 2

        // A missing or non-numeric order number is sent as 0.
        cube.orderNumber = order.number?.toIntOrNull() ?: 0
        cube.certificate = order.certification
        cube.certificate?.apiBoilers = order.certification?.ketels
        cube.installationNumber = 0
        cube.identifier = order.identifier

        val zooFiles = mutableListOf<ZooExchange>()
        // Throws if there is no login or it has no user; the call below needs every credential
        // field to be non-null as well.
        zooFiles.add(ZooExchange(cube, login?.user!!))

        RetroCommunicator.send(
            login!!.user!!,
            login.password!!,
            login.authKey!!,
            login.token!!,
            zooFiles
        ) { responseObject, throwable ->
            if (throwable == null) {
                // Success means at least one response carries error code 0; the local order is
                // deleted before the listener hears true.
                if (responseObject?.responses?.any { it.error?.code == 0 } == true) {
                    viewModelScope.launch {
                        realm.orderModel().delete(order.id)
                        listener.invoke(true)
                    }
                } else {
                    listener.invoke(false)
                }
            } else {
                // False is also reported when the call throws.
                listener.invoke(false)
            }
        }
    }
}
