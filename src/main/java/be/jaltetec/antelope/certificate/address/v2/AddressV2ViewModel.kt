/*
 * ViewModel for the address step of a certificate form. It loads one order by id and, in `init`,
 * fills in missing certification data: both addresses with country "BE", the sequence number, the
 * date and at least one boiler. It may also refresh the technician from a remote source in the
 * background. The UI edits the order's certification object in place. The three tab checks
 * (`isTypeComplete`, `isClientComplete`, `isInstallComplete`) read that object, set each address's
 * `confirmed` flag and feed `isComplete` and `completionCheckMap`. `hasChanges`,
 * `hasImportantChanges`, `resetImportantInformation` and `saveInformation` each reload the stored
 * order and compare the in-memory one against it.
 */
package be.jaltetec.antelope.certificate.address.v2

import android.content.res.Configuration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.technician.Technician
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.isValid
import be.jaltetec.core.extensions.toString

import io.realm.kotlin.types.RealmInstant

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class AddressV2ViewModel(val repository: IAntelopeRepository, orderId: Long) : ViewModel(), ActivityViewModel {
    /**
     * Mutable because the background refresh in `init` may create and assign a new `Technician`
     * when none is set.
     */
    var technician: Technician? = repository.technicianModel.technician
    /**
     * Carries a random value from 1 to 1000 only to make the UI redraw. With replay 0, a value
     * emitted while nothing is collecting is dropped.
     */
    val recompose: MutableSharedFlow<Int> = MutableSharedFlow(
        replay = 0
    )

    /**
     * Set to true whenever any of the three tab checks runs. Nothing in this class resets it to
     * false.
     */
    val check: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val controlType: MutableStateFlow<Int> = MutableStateFlow(0)
    val tabPage: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Loaded once at construction. The `!!` throws if the repository has no order for this id.
     */
    override val order: Order = repository.orderModel.getFromId(orderId,true)!!

    /**
     * Nullable so it can mirror an unset flag. `init` later emits true when the installation
     * address already has an external id.
     */
    val addressValidated: MutableStateFlow<Boolean?> = MutableStateFlow(order.certification?.addressValidated)
    /**
     * `language` is a getter with no backing field, so it is safe to call here even though it is
     * declared further down.
     */
    private val zipCodesFlow: Flow<List<ZipCode>> = repository.zipModel.getAll(language)

    /**
     * Shows an empty list until the repository's flow emits. The upstream stays active for 5
     * seconds after the last collector leaves, so a short gap in collection does not restart the
     * query.
     */
    val zipCodesState: StateFlow<List<ZipCode>> = zipCodesFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    /**
     * A null or false `addressEqual` both start as false.
     */
    val same: MutableStateFlow<Boolean> = MutableStateFlow(order.certification?.addressEqual == true)

    /**
     * Falls back to an address of type 10, the same type `init` assigns to the installation
     * address.
     */
    val iAddress: MutableStateFlow<Address> = MutableStateFlow(order.certification?.installatieAdres ?: Address(10))

    private val language: String
        get() {
            // Reads the first locale of a new `Configuration`, or the JVM default locale if that
            // list is empty. Any result other than "nl" or "fr" becomes "nl", so "de" gives "nl"
            // and "fr" stays "fr".
            var language = if (!Configuration().locales.isEmpty) Configuration().locales[0].language else Locale.getDefault().language
            if (language != "nl" && language != "fr") {
                language = "nl"
            }

            return language
        }


    init {
        // Only for region "V". A refresh runs if any of the seven approval and identifier fields
        // is blank; a null technician makes all of them null and so triggers it.
        if(order.certification?.gewest == "V" &&
            (
                    (technician?.approvalFlandersFluid).isNullOrBlank() || (technician?.approvalFlandersG1).isNullOrBlank() || (technician?.approvalFlandersG2).isNullOrBlank() ||
                            (technician?.approvalBrusselsFluid).isNullOrBlank() || (technician?.approvalBrusselsG1).isNullOrBlank() || (technician?.approvalBrusselsG2).isNullOrBlank() ||
                            (technician?.brusselsIdentificationNumber).isNullOrBlank()
                    )
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                val technician = AntelopeRepository().getTechnician()
                if(technician != null) {
                    // Reuses the current technician, or creates one and stores it in the property
                    // so later reads see the filled-in values.
                    val model = this@AddressV2ViewModel.technician ?: Technician().also { it -> this@AddressV2ViewModel.technician = it }

                    model.approvalBrusselsFluid = technician.brusselsL
                    model.approvalBrusselsG1 = technician.brusselsG1
                    model.approvalBrusselsG2 = technician.brusselsG2
                    model.approvalFlandersFluid = technician.flandersL
                    model.approvalFlandersG1 = technician.flandersG1
                    model.approvalFlandersG2 = technician.flandersG2
                    model.approvalWalloonFluid = technician.walloniaL
                    model.approvalWalloonG1 = technician.walloniaG1
                    model.approvalWalloonG2 = technician.walloniaG2
                    model.brusselsIdentificationNumber = technician.brusselsIdentifier
                    model.function = technician.function
                    model.name = technician.description
                    model.mail = technician.email
                    // Stamps the local model as modified now, since its fields were just
                    // overwritten from the fetched data.
                    model.lastModified = RealmInstant.now()

                    // Switches to Main before touching the repository. The fetched data is
                    // imported before the updated model is saved.
                    withContext(Dispatchers.Main) {
                        repository.technicianModel.importDTO(technician)
                        repository.technicianModel.saveTechnician(model)
                    }
                }
            }
        }

        // Adds a first boiler only when the list exists and is empty; a null list is left alone.
        if (order.certification?.ketels?.isEmpty() == true) {
            order.certification?.ketels?.add(Boiler(0))
        }

        Timber.d("AddressV2ViewModel(street=${order.certification?.installatieAdres?.straat})")

        // Local copy that shadows the property. It is only used for the link check below.
        val technician = repository.technicianModel.technician
        // Pushes the starting installation address to the UI and forces one redraw.
        viewModelScope.launch {
            iAddress.emit(order.certification?.installatieAdres ?: Address(10))
            recompose.emit((1..1000).random())
        }

        if(order.certification?.installatieAdres == null) order.certification?.installatieAdres = Address(10)
        if(order.certification?.hoofdAdres == null) order.certification?.hoofdAdres = Address(0)
        // An address not yet validated counts as validated exactly when its external id is filled
        // in.
        if(order.certification?.addressValidated != true) order.certification?.addressValidated = order.certification?.installatieAdres?.externalId.isNotNullOrBlank()

        // Fetches again when none of the six Brussels link flags is true; null counts as not
        // linked. Only the import is done here, not a save.
        if (listOf(
                technician?.brusselsGas1Linked, technician?.brusselsGas2Linked, technician?.brusselsLiquidLinked,
                technician?.brusselsInstallerLinked, technician?.brusselsAdvisorLinked, technician?.brusselsAdvisorT2Linked
            ).none { it == true }) {
            viewModelScope.launch(Dispatchers.IO) {
                val technician = AntelopeRepository().getTechnician()
                if(technician != null) {
                    withContext(Dispatchers.Main) {
                        repository.technicianModel.importDTO(technician)
                    }
                }
            }
        }

        //set the default address types
        order.certification?.installatieAdres?.type = 10
        order.certification?.hoofdAdres?.type = 0

        // An empty or blank country on either address becomes "BE".
        if(order.certification?.installatieAdres?.country.isNullOrBlank()) order.certification?.installatieAdres?.country = "BE"
        if(order.certification?.hoofdAdres?.country.isNullOrBlank()) order.certification?.hoofdAdres?.country = "BE"

        viewModelScope.launch {
            // Seeds the control-type flow from the certification, with 0 when there is none.
            controlType.emit(order.certification?.typeControle ?: 0)
            if(order.certification?.installatieAdres?.externalId.isNotNullOrBlank()) addressValidated.emit(true)
        }

        if (order.certification?.volgNummer.isNullOrBlank()) {
            // Built as a `yyyyMMddHHmmss` timestamp, a dash, then the login user name. It is only
            // set when no sequence number exists, so reopening the order keeps the first one.
            order.certification?.volgNummer = "${Date().toString("yyyyMMddHHmmss")}-${repository.loginModel.login?.user}"
        }

        // A missing date, or one that fails `isValid`, is replaced by the current instant.
        if (order.certification?.date?.toDate()?.isValid() != true) {
            order.certification?.date = RealmInstant.now()
        }

        // Runs on every change to the client address. When `addressEqual` is true it copies name,
        // street, house number, postcode, municipality, language, phone, mobile and mail onto the
        // installation address; country, type and external id are not copied. If the installation
        // address is null, the copy goes into a new `Address` that is only emitted to the UI.
        order.certification?.hoofdAdres?.listener = object : Address.OnPropertyChangedListener {
            override fun onChange() {
                // Copy the client address onto the installation address when both are the same
                if(order.certification?.addressEqual == true) {
                    val address = order.certification?.installatieAdres ?: Address(10)
                    val hoofdAdres = order.certification?.hoofdAdres
                    address.huisnummer = hoofdAdres?.huisnummer
                    address.postcode = hoofdAdres?.postcode
                    address.gemeente = hoofdAdres?.gemeente
                    address.telefoon = hoofdAdres?.telefoon
                    address.taal = hoofdAdres?.taal ?: 0
                    address.straat = hoofdAdres?.straat
                    address.naam = hoofdAdres?.naam
                    address.mail = hoofdAdres?.mail
                    address.gsm = hoofdAdres?.gsm
                    viewModelScope.launch {
                        iAddress.emit(address)
                        recompose.emit((1..1000).random())
                    }
                }
            }
        }
    }

    override fun clearImportantInformation() {
        resetImportantInformation()
    }

    /**
     * Returns false without saving when the region derived from the trimmed installation postcode
     * differs from `gewest`, for example when a postcode maps to another region than the
     * certificate's.
     */
    override suspend fun saveInformation(): Boolean {
        val regio = Address.getRegion(order.certification?.installatieAdres?.postcode?.trim()?.toIntOrNull())
        if (regio != order.certification?.gewest) {
            return false
        }

        // Fresh stored copy, used to see whether the boiler count was changed in memory.
        val certificate = repository.orderModel.getFromId(order.id,true)!!
        val aantalKetels = certificate.certification?.aantalKetels ?: 0
        if (order.certification == null || aantalKetels != order.certification?.aantalKetels) {
            if (order.certification?.gewest == "B") {
                // When the stored count is larger, surplus stored boilers are removed in a
                // separate coroutine. That coroutine is not awaited, so it may finish after this
                // method returns.
                if (aantalKetels > (order.certification?.aantalKetels ?: 0)) {
                    viewModelScope.launch {
                        repository.certificateModel.removeBoilersUntil(order.id, order.certification?.aantalKetels ?: 0)
                    }
                }
                // Trims and then pads the in-memory list to `aantalKetels`. For example, a count
                // of 3 with one boiler adds `Boiler(1)` and `Boiler(2)`, each numbered by its list
                // position.
                while ((order.certification?.aantalKetels ?: 0) < (order.certification?.ketels?.size ?: 0)) {
                    order.certification?.ketels?.let {
                        it.removeAt(it.size - 1)
                    }
                }
                while ((order.certification?.aantalKetels ?: 0) > (order.certification?.ketels?.size ?: 0)) {
                    order.certification?.ketels?.let {
                        it.add(Boiler(it.size))
                    }
                }
            }
        }

        val signature = order.certification?.handtekeningInformatie ?: Signature()
        if (signature.uurBegin == null) {
            // A signature without a start hour gets the current time.
            signature.uurBegin = RealmInstant.now()
            order.certification?.handtekeningInformatie = signature
        }

        val model = repository.orderModel
        // Counts as success only when the repository's save returns a positive number.
        return model.save(order) > 0
    }

    /**
     * reset all the important fields so we can do a new control
     */
    fun resetImportantInformation() {
        // The control type is read from the stored order, not the one being edited. For types 10
        // and 21 the count is forced to 1 unless `isType2` is true; a null certification skips
        // this.
        val certificate = repository.orderModel.getFromId(order.id,true)!!
        val controlType = certificate.certification?.typeControle ?: 0
        
        if (controlType in listOf(10, 21)) {
            if (order.certification?.isType2() == false) {
                order.certification?.aantalKetels = 1
            }
        }

        order.certification?.appointment?.nextPeriodicControl = null
        order.certification?.appointment?.nextCleanHeatSource = null
        order.certification?.appointment?.nextCleanChimney = null
        order.certification?.appointment?.nextPeriodicControlAgreed = null
        order.certification?.appointment?.latestPossible = null
        order.certification?.appointment?.backInOperation = null
        order.certification?.appointment?.maintenance = null

        order.certification?.appointment?.nextPeriodicControlStart = null
        order.certification?.appointment?.nextPeriodicControlEnd = null
        order.certification?.appointment?.nextMaintenance = null
        // These two fields are reset to -1 rather than null.
        order.certification?.appointment?.nextDiagnostic= -1
        order.certification?.appointment?.nextDiagnosticStart = null
        order.certification?.appointment?.nextDiagnosticEnd = null
        order.certification?.appointment?.selectedMonth = -1
        order.certification?.appointment?.nextControlAgreed = null

        order.certification?.appointment?.agreeSuggestions = false
        order.certification?.appointment?.completed = false

        // Clears the completion and fuel-confirmed flags on each boiler. Measurements are only
        // marked for deletion, not removed from the list.
        order.certification?.ketels?.forEach {
            it.brusselsBoilerCompleted = false
            it.stooktoestelCompleted = false
            it.fuel?.confirmed = false

            it.measurements?.forEach { measure ->
                measure.delete = true
            }

            // Any fuel that is not gas, including a null fuel, resets the gas type to -1.
            if (it.fuel?.type != FuelTypes.GAS.value) {
                it.gasType = -1
            }
        }
    }

    /**
     * check if all necessary fields are completed
     */
    override fun isComplete(): Boolean {
        // Unlike `saveInformation`, the postcode is not trimmed here, so a padded postcode gives a
        // null region and fails.
        val regio = Address.getRegion(order.certification?.installatieAdres?.postcode?.toIntOrNull())
        if (regio != order.certification?.gewest) {
            return false
        }

        // The checks run in tab order and stop at the first failure. A failed address check also
        // clears that address's `confirmed` flag, while a passing one sets it inside the check.
        if (!isTypeComplete()) return false
        if (!isClientComplete()) {
            order.certification?.hoofdAdres?.confirmed = false
            return false
        }
        if (!isInstallComplete()) {
            order.certification?.installatieAdres?.confirmed = false
            return false
        }

        return true
    }

    /**
     * check if any important field has changed
     */
    override fun hasImportantChanges(): Boolean {
        val certificate = repository.orderModel.getFromId(order.id,true)!!
        val controlType = certificate.certification?.typeControle ?: 0
        // The control type only counts as an important change once the stored order already had a
        // positive type.
        if (controlType > 0) {
            if (certificate.certification?.typeControle != order.certification?.typeControle) {
                return true
            }
        }

        // The boiler count only counts when the stored count is not 0; a null stored count is
        // still compared.
        if (certificate.certification?.aantalKetels != 0) {
            if (certificate.certification?.aantalKetels != order.certification?.aantalKetels) {
                return true
            }
        }

        return order.certification?.hasImportantModifications(certificate.certification) == true
    }

    /**
     * @return completion state per tab
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() {
        // Keys are the tab indexes 0 to 2. Reading the map runs all three checks, with their side
        // effects on `check` and on `confirmed`.
        return mapOf(
            0 to isTypeComplete(),
            1 to isClientComplete(),
            2 to isInstallComplete()
        )
    }

    /**
     * @return if any field has changed
     */
    override fun hasChanges(): Boolean {
        val certificate = repository.orderModel.getFromId(order.id,true)!!
        // Compares six fields with the stored order in a fixed order. Address comparison relies on
        // `Address.equals`.
        if (order.certification?.installatieAdres != certificate.certification?.installatieAdres) {
            return true
        } else if (order.certification?.hoofdAdres != certificate.certification?.hoofdAdres) {
            return true
        } else if (order.certification?.typeControle != certificate.certification?.typeControle) {
            return true
        } else if (order.certification?.date != certificate.certification?.date) {
            return true
        } else if (order.certification?.aantalKetels != certificate.certification?.aantalKetels) {
            return true
        } else if (order.certification?.volgNummer != certificate.certification?.volgNummer) {
            return true
        }

        return false
    }

    /**
     * @return if type has valid data
     */
    fun isTypeComplete(): Boolean {
        // Every tab check emits `check` before it runs, so the UI can start showing validation
        // errors.
        viewModelScope.launch {
            check.emit(true)
        }
        // Throws if the order has no certification.
        val certificate = order.certification!!

        //check control type is set
        if (certificate.typeControle <= 0) {
            return false
        }

        // Only delivery type T2 requires a positive boiler count.
        val types = listOf(
            BrusselsCertificateControlTypes.DELIVERY_T2.value,
        )
        if ((types.contains(certificate.typeControle)) && (certificate.aantalKetels <= 0)) {
            return false
        }

        //check volgnummer is not empty
        if (certificate.volgNummer.isNullOrBlank()) {
            return false
        }

        //if mandatory check if date filled in and correct
        if ((order.certification?.isDateMandatory() == true) && (order.certification?.isDateCorrect() == false)) {
            return false
        }

        //if brussels region check reason and if other it's filled correctly
        if (certificate.gewest == "B") {
            if (certificate.isReasonCorrect() == false) {
                return false
            }

            if (certificate.isOtherReasonMandatory() == true && certificate.isOtherReasonCorrect() == false) {
                return false
            }
        }

        return true
    }


    /**
     * @return if address is filled in correctly
     */
    fun isClientComplete(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        val certificate = order.certification!!
        val hoofdAdres = certificate.hoofdAdres

        // Walloon region: `vti` must be positive, and value 5 also requires `vtiAndere` to be
        // filled in.
        if (certificate.gewest == "W") {
            if ((hoofdAdres?.vti ?: -1) <= 0) {
                return false
            }

            if ((hoofdAdres?.vti == 5) && (hoofdAdres?.vtiAndere.isNullOrBlank())) {
                return false
            }
        } else if (certificate.gewest == "B") {
            // A failed phone or mail check clears `confirmed` right away, before returning.
            if (hoofdAdres?.isPhoneMandatory == true && hoofdAdres.isPhoneCorrect == false) {
                hoofdAdres.confirmed = false
                return false
            }

            if (hoofdAdres?.isMailMandatory == true && hoofdAdres.isMailCorrect == false) {
                hoofdAdres.confirmed = false
                return false
            }

            val vti = hoofdAdres?.vti
            // For Brussels only `vti` values 1, 2 and 3 are accepted; null fails.
            if ((vti == null) || (vti !in 1..3)) {
                return false
            }

            if (certificate.isInstallation()) {
                if (hoofdAdres?.country.isNullOrBlank()) {
                    return false
                }
            }
        }

        // A null address skips this check and the method returns true.
        if (hoofdAdres?.isComplete == false) {
            return false
        }

        // Marks the client address as confirmed on success.
        hoofdAdres?.confirmed = true

        return true
    }

    /**
     * @return if installation address is filled in correctly
     */
    fun isInstallComplete(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        val certificate = order.certification!!
        val installatieAdres = certificate.installatieAdres

        //check external id is filled in
        if (certificate.gewest != "W") {
            // Every region except "W" needs an external id on the installation address.
            if (installatieAdres?.externalId.isNullOrBlank()) {
                return false
            }
        }
        
        if (certificate.gewest == "B") {
            //check peb reference is filled in
            if (installatieAdres?.pebReference.isNullOrBlank()) {
                return false
            }

            //check mandatory floor
            if (installatieAdres?.isFloorMandatory(certificate.ketels?.firstOrNull()?.dischargeChannelCombustionGasses) == true && installatieAdres.isFloorCorrect == false) {
                return false
            }

            //for an installation check if environment ref and country are set
            if (certificate.isInstallation()) {
                if (installatieAdres?.environmentalPermitNumber.isNullOrBlank()) {
                    return false
                }

                if (installatieAdres?.country.isNullOrBlank()) {
                    return false
                }
            }

            //installation address must be validated
            if (order.certification?.addressValidated == false) {
                return false
            }

            //when phone is set check if between 9 and 33 chars
            if (installatieAdres?.telefoon?.length !in (9..33)) {
                // only error when field is filled in incorrectly
                if (installatieAdres?.telefoon.isNotNullOrBlank()) {
                    return false
                }
            }

            //when gsm is set check if between 9 and 33 chars
            if (installatieAdres?.gsm?.length !in (9..33)) {
                // only error when field is filled in incorrectly
                if (installatieAdres?.gsm.isNotNullOrBlank()) {
                    return false
                }
            }
        }

        if (installatieAdres?.isComplete == false) {
            return false
        }

        // Marks the installation address as confirmed on success.
        installatieAdres?.confirmed = true

        return true
    }

    companion object {
        /**
         * Fixed tag string for this screen.
         */
        const val TAG = "AddressV2"
    }
}
