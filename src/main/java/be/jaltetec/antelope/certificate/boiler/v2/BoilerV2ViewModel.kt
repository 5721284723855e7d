/*
 * Edits the boilers of one order's certification: it loads the order by id from Realm and in init
 * gives every boiler a device and a burner, forces heatingWaterOrBoiler for installations and
 * trims power strings for region "V". Setting activeBoiler runs swapBoiler, which moves the one
 * device listener to the chosen boiler and publishes that boiler through currentBoiler. The
 * per-tab checks feed completionCheckMap and isComplete, write the region's completed flag and
 * emit on check and recompose to nudge the UI. The change checks fetch the order by id again and
 * compare it boiler by boiler with the edited copy.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.HeatingSystemType
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.boiler.bxl.DeviceTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.core.extensions.getNumbersOnly
import be.jaltetec.core.extensions.isNotNullOrBlank

import io.realm.kotlin.Realm

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class BoilerV2ViewModel(orderId: Long): ViewModel(), ActivityViewModel {

    /**
     * Index into certification.ketels used by completed, completionCheckMap and
     * clearBoilerInformation; the setter acts only when the value really changes, so setting the
     * same index again does not re-run swapBoiler.
     */
    var activeBoiler: Int = 0
        set(value) {
            if (value != field) {
                field = value

                // swapBoiler runs inside the coroutine, so the listener move, the staticDevice
                // change and the currentBoiler emission all happen after the setter has returned.
                viewModelScope.launch {
                    currentBoiler.emit(swapBoiler(activeBoiler))
                }
            }
        }
    private val realm: Realm = DefaultRealmProvider().openRealm()
    override val order: Order
    val region: String?
    val unit: MutableLiveData<Boolean>
    val check: MutableStateFlow<Boolean>
    val tabPage: MutableStateFlow<Int>
    /**
     * Carries a random number from 1 to 1000 only as a nudge; the value means nothing, and two
     * emissions in a row can carry the same number.
     */
    val recompose: MutableSharedFlow<Int>
    val currentBoiler: MutableStateFlow<Boiler>
    /**
     * Replaced on every swapBoiler call with the selected boiler's device, or with a fresh
     * Device(Device.DEVICE) when that boiler has none.
     */
    var staticDevice: Device
    /**
     * Reads and writes the flag of the boiler at activeBoiler: brusselsBoilerCompleted when region
     * is "B", stooktoestelCompleted for every other region or a null region.
     */
    private var completed: Boolean
        get() {
            return if (region == "B") {
                order.certification?.ketels?.get(activeBoiler)?.brusselsBoilerCompleted == true
            } else {
                order.certification?.ketels?.get(activeBoiler)?.stooktoestelCompleted == true
            }
        }
        set(value) {
            if (region == "B") {
                order.certification?.ketels?.get(activeBoiler)?.brusselsBoilerCompleted = value
            } else {
                order.certification?.ketels?.get(activeBoiler)?.stooktoestelCompleted = value
            }
        }

    init {
        // The !! makes construction throw when no order exists for orderId.
        order = realm.orderModel().getFromId(orderId, true)!!
        region = order.certification?.gewest
        // Starts from the first boiler only; unit value 1 means true, and first() throws when
        // ketels is present but empty.
        unit = MutableLiveData(order.certification?.ketels?.first()?.unit ==  1)
        check = MutableStateFlow(false)
        tabPage = MutableStateFlow(0)
        recompose = MutableSharedFlow()
        // Runs before the boilers are normalised below; when ketels is null, swapBoiler falls back
        // to a new Boiler().
        currentBoiler = MutableStateFlow(swapBoiler(activeBoiler))
        // activeBoiler is still 0 here, so this is the same device swapBoiler just picked, unless
        // it was null and a fresh Device is made.
        staticDevice = order.certification?.ketels?.firstOrNull()?.toestel ?: Device(Device.DEVICE)

        Timber.d("BoilerV2: init")

        // Every boiler gets a device (Device(Device.DEVICE)) and a burner (Device(Device.BURNER)), so later code can copy
        // between them.
        order.certification?.ketels?.forEach {
            if (it.toestel == null) {
                it.toestel = Device(Device.DEVICE)
            }

            if (it.brander == null) {
                it.brander = Device(Device.BURNER)
            }

            // Installation certificates force every boiler to BOILER, whatever was stored.
            if (order.certification?.isInstallation() == true)
                it.heatingWaterOrBoiler = DeviceTypes.BOILER.value

            if (order.certification?.gewest == "V") {
                // Power must be digits with an optional dot decimal, so "24" and "24.5" are kept
                // while "24,5" or "24 kW" is replaced by getNumbersOnly() as a string; a null
                // vermogen fails the match and stays null through the safe calls.
                if (!Regex("[\\d]+(?:\\.\\d+)?").matches(it.toestel?.vermogen ?: ""))
                    it.toestel?.vermogen = it.toestel?.vermogen?.getNumbersOnly()?.toString()
                if (!Regex("[\\d]+(?:\\.\\d+)?").matches(it.brander?.vermogen ?: ""))
                    it.brander?.vermogen = it.brander?.vermogen?.getNumbersOnly()?.toString()
            }
        }

        // Swap again now that every boiler has its device, so the listener and staticDevice use it.
        currentBoiler.value = swapBoiler(activeBoiler)
    }

    /**
     * Keys 0, 1 and 2 are features, device and burner of the active boiler; reading it launches
     * emissions, the burner check may copy device fields into the burner, and the !! throws when
     * ketels is null.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() {
            return mapOf(
                0 to isFeaturesCompleted(order.certification?.ketels?.get(activeBoiler)!!),
                1 to isDeviceCompleted(order.certification?.ketels?.get(activeBoiler)!!),
                2 to isBurnerCompleted(order.certification?.ketels?.get(activeBoiler)!!)
            )
        }

    override fun clearImportantInformation() {
        clearBoilerInformation()
    }

    /**
     * Measurements are only flagged with delete, not removed; gasTrekOnderbreker goes back to -1,
     * the not-yet-entered value, while the control fields belong to the whole certification, not
     * to one boiler.
     */
    fun clearBoilerInformation() {
        order.certification?.ketels?.get(activeBoiler)?.measurements?.forEach {
            it.delete = true
        }

        order.certification?.ketels?.get(activeBoiler)?.gasTrekOnderbreker = -1

        order.certification?.controlInformation?.ventilationSupply150 = null
        order.certification?.controlInformation?.ventilationSupply50 = null
        order.certification?.controlInformation?.exigenceChannelsState = 0
        order.certification?.controlInformation?.coAmbiancePPM = null
        order.certification?.controlInformation?.coAmbiance = 0
        order.certification?.controlInformation?.controlCompleted = false
    }

    /**
     * A field counts as an important change only when the fetched copy already held a real value;
     * for example an original gasType of 0 is ignored, while 3 against a current 2 returns true.
     */
    override fun hasImportantChanges(): Boolean {
        val originalOrder = realm.orderModel().getFromId(order.id, true)

        // A different boiler count is a change straight away, which also covers a missing fetched
        // order while boilers exist.
        if (originalOrder?.certification?.ketels?.size != order.certification?.ketels?.size) return true

        // Loop through all boilers
        order.certification?.ketels?.forEachIndexed { index, boiler ->

            if (boiler.fuel?.type == FuelTypes.GAS.value) {
                // Only gas boilers compare gasType and draft divertor, and only when the stored
                // value is above 0.
                if ((originalOrder?.certification?.ketels?.get(index)?.gasType ?: -1) > 0) {
                    if (!(originalOrder?.certification?.ketels?.get(index)?.gasType == boiler.gasType)) return true
                }

                // We need to make sure that the current value isn't -1 which would mean never entered before
                val originalGasValue = originalOrder?.certification?.ketels?.get(index)?.gasTrekOnderbreker ?: -1
                if (originalGasValue > 0) {
                    if (originalGasValue != boiler.gasTrekOnderbreker) return true
                }
            }

            // The number of measurements is a little different since it can be a String but also an arbitrary number
            val originalNumberOfMeasurements = originalOrder?.certification?.ketels?.get(index)?.numberOfMeasurements
            // A blank or null stored count is treated as never entered, so any new value is not an
            // important change.
            if (originalNumberOfMeasurements.isNotNullOrBlank()) {
                if (originalOrder?.certification?.ketels?.get(index)?.numberOfMeasurements != boiler.numberOfMeasurements) return true
            }

            // Stored values of -1, 0 or null (mapped to 0) mean never entered and are skipped.
            if ((originalOrder?.certification?.ketels?.get(index)?.heatingWaterOrBoiler ?: 0) !in -1..0) {
                if (!(originalOrder?.certification?.ketels?.get(index)?.heatingWaterOrBoiler == boiler.heatingWaterOrBoiler)) return true
            }

            if ((originalOrder?.certification?.ketels?.get(index)?.stooktoestel ?: 0) !in -1..0) {
                if (!(originalOrder?.certification?.ketels?.get(index)?.stooktoestel == boiler.stooktoestel)) return true
            }
        }

        return false
    }

    /**
     * Any boiler that is not == to the fetched boiler at the same index counts, as does a
     * different boiler count.
     */
    override fun hasChanges(): Boolean {
        val originalOrder = realm.orderModel().getFromId(order.id, true)

        if (originalOrder?.certification?.ketels?.size != order.certification?.ketels?.size) return true

        // Loop through all boilers
        order.certification?.ketels?.forEachIndexed { index, boiler ->
            if (boiler != originalOrder?.certification?.ketels?.get(index)) return true
        }

        return false
    }

    /**
     * An index outside ketels makes get fail; a null ketels yields a new Boiler() that belongs to
     * no list.
     */
    fun swapBoiler(index: Int): Boiler {
        val boiler = order.certification?.ketels?.get(index) ?: Boiler()

        staticDevice = boiler.toestel ?: Device(Device.DEVICE)

        // Listeners are cleared on every device first, so only the selected boiler's device
        // mirrors into its burner.
        order.certification?.ketels?.forEach {
            it.toestel?.listener = null
        }

        boiler.toestel?.listener = object: Device.OnPropertyChangedListener {
            override fun onChange() {
                // unit is read when the change fires, so switching unit later takes effect without
                // a new listener.
                if (boiler.unit == 1) {
                    (boiler.brander ?: Device(Device.BURNER)).apply {
                        kenplaatje          = boiler.toestel?.kenplaatje ?: -1
                        serieNummer         = boiler.toestel?.serieNummer
                        bouwjaar            = boiler.toestel?.bouwjaar
                        vermogen            = boiler.toestel?.vermogen
                        model               = boiler.toestel?.model
                        merk                = boiler.toestel?.merk
                    }
                    // The random emission asks the UI to redraw the burner fields that were just
                    // overwritten.
                    viewModelScope.launch {
                        recompose.emit((1..1000).random())
                    }
                }
            }
        }

        // postValue delivers the unit flag to observers later on the main thread, so this also
        // works from the coroutine started by the activeBoiler setter.
        unit.postValue(boiler.unit == 1)
        return boiler
    }

    override suspend fun saveInformation(): Boolean {
        // save reports a count, and more than zero is taken as success.
        return realm.orderModel().save(order) > 0
    }

    /**
     * Stops at the first incomplete boiler; a null ketels gives false through the elvis, while an
     * empty list gives true.
     */
    override fun isComplete(): Boolean {
        order.certification?.ketels?.forEach {
            if (!isComplete(it)) return false
        } ?: return false

        return true
    }

    /**
     * Checks run in the order features, device, burner and stop at the first failure; the result
     * is written to completed for the active boiler.
     */
    fun isComplete(boiler: Boiler): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }

        if (!isFeaturesCompleted(boiler)) {
            completed = false
            return false
        }

        if (!isDeviceCompleted(boiler)) {
            completed = false
            return false
        }

        if (!isBurnerCompleted(boiler)) {
            completed = false
            return false
        }

        completed = true
        return true
    }

    /**
     * Every call launches recompose and check emissions, even when a check fails.
     */
    internal fun isFeaturesCompleted(boiler: Boiler): Boolean {
        viewModelScope.launch {
            recompose.emit((1..1000).random())
            check.emit(true)
        }

        if (!boiler.isFeaturesComplete(order.certification?.gewest)) return false

        if (region == "B") {
            // In Brussels the exhaust type must be one of the listed Brussels values, and it must
            // still be above 0 below.
            if (!BrusselsExhaustTypes.containedValues().contains(boiler.stooktoestel)) return false
        }
        if (boiler.stooktoestel <= 0) return false

        if (boiler.connectionType.isNullOrBlank()) return false
        if (boiler.numberOfMeasurements.isNullOrBlank()) return false

        if (boiler.numberOfMeasurements != "M") {
            // "M" skips the range check; otherwise "1" to "4" pass, while "5", "0" or "x" fail,
            // since toIntOrNull yields null for text.
            if (boiler.numberOfMeasurements?.toIntOrNull() !in 1..4) return false
        }

        if (boiler.connectionType.isNullOrEmpty() && region != "B") return false

        if (boiler.fuel?.type == FuelTypes.GAS.value) {
            // Gas boilers need a positive gasType, and the draft divertor is checked only where
            // the region makes it mandatory.
            if (boiler.gasType <= 0) return false
            if ((boiler.isGasDraftDivertorMandatory(region)) && !boiler.isGasDraftDivertorCorrect()) return false
        }

        when (region) {
            "W" -> {
                // In this case the boiler passed in has its stooktoestelCompleted cleared here,
                // before isComplete writes completed.
                if (boiler.individualCollective !in 1..3) {
                    boiler.stooktoestelCompleted = false
                    return false
                }

                if (boiler.aantalToestellen <= 0) return false

                // With two or more devices an identification is required; a single device needs
                // none.
                if (boiler.aantalToestellen > 1) {
                    if (boiler.identification.isNullOrBlank()) return false
                }

                if (boiler.warmteAfgifte <= 0) return false

                if (boiler.warmteSysteem <= 0) return false
            }

            "V" -> {
                if (boiler.individualCollective !in 1..3) {
                    boiler.stooktoestelCompleted = false
                    return false
                }

                if (boiler.isExhaustTypeMandatory("V")) {
                    if (!boiler.isExhaustTypeCorrect("V")) return false
                }
            }

            "B" -> {
                if (boiler.isIdentificationMandatory(boiler.aantalToestellen)) {
                    if (!boiler.isIdentificationCorrect()) return false
                }

                // Building and unit counts are checked only for installations and only when
                // typeControle makes them mandatory.
                if (order.certification?.isInstallation() == true) {
                    if (boiler.isBuildingAmountMandatory(order.certification?.typeControle)) {
                        if (!boiler.isBuildingAmountCorrect()) return false
                    }

                    if (boiler.isUnitCountMandatory(order.certification?.typeControle)) {
                        if (!boiler.isUnitCountCorrect()) return false
                    }
                }

                if (boiler.individualCollective <= 0) return false

                if (boiler.heatingWaterOrBoiler <= 0) return false

                if (boiler.isHeatReleaseMandatory(order.certification?.typeControle)) {
                    if (!boiler.isHeatReleaseCorrect()) return false
                }

                // condensatie 0 passes; only negative values fail.
                if (boiler.condensatie < 0) return false
            }
        }
        return true
    }

    internal fun isDeviceCompleted(boiler: Boiler): Boolean {
        viewModelScope.launch {
            recompose.emit((1..1000).random())
            check.emit(true)
        }

        // Device power and the device's own completeness are required in every region before any
        // Brussels check.
        if (boiler.toestel?.vermogen.isNullOrBlank()) return false
        if (!(boiler.toestel?.isComplete(region) == true)) return false

        if (region == "B") {
            if (boiler.toestel?.isNominalPowerUsableMandatory() == true) {
                if (boiler.toestel?.isNominalPowerUsableCorrect(HeatingSystemType.get(boiler.verwarmingsSysteem)) == false) return false
            }

            if (boiler.toestel?.isInUseSinceMandatory() == true) {
                if (boiler.toestel?.isInUseSinceCorrect() == false) return false
            }

            // Uses the certification's aantalKetels, not the boiler's aantalToestellen as the
            // features check does.
            if (boiler.toestel?.isIdentificationMandatory(order.certification?.aantalKetels ?: 0) == true) {
                if (boiler.toestel?.isIdentificationCorrect() == false) return false
            }

            if (boiler.toestel?.isNominalPowerCaloricMandatory() == true) {
                if (boiler.toestel?.isNominalPowerCaloricCorrect() == false) return false
            }

            // A pilotFlame outside 1..2 fails; a missing or non-gas fuel then returns true and
            // skips the gas checks.
            if (boiler.toestel?.pilotFlame in 1..2) {
                if (boiler.fuel == null || boiler.fuel?.type != FuelTypes.GAS.value) return true

                if (boiler.toestel?.isRecommendationGasHMandatory(FuelTypes.GAS.value, boiler.fuel?.subType) == true) {
                    if (boiler.toestel?.isRecommendationGasHCorrect() == false) return false
                }

                if (boiler.toestel?.isGasCategoryMandatory(FuelTypes.GAS.value, boiler.fuel?.subType) == true) {
                    if (boiler.toestel?.isGasCategoryCorrect() == false) return false
                }

                // When the category description is not mandatory the device is complete without
                // checking it.
                if (boiler.toestel?.isGasCategoryDescriptionMandatory() != true) return true
                if (boiler.toestel?.isGasCategoryDescriptionCorrect() == false) return false
            } else {
                return false
            }
        } else {
            // Outside Brussels only condensatie decides, so 0 or more passes.
            return boiler.condensatie >= 0
        }

        return true
    }

    internal fun isBurnerCompleted(boiler: Boiler): Boolean {
        // With unit 1 the device fields, brusselsVermogen included, are copied into the burner
        // before checking, so this check changes the boiler.
        if (boiler.unit == 1) {
            boiler.apply {
                brander?.brusselsVermogen       = toestel?.brusselsVermogen
                brander?.kenplaatje             = toestel?.kenplaatje ?: -1
                brander?.serieNummer            = toestel?.serieNummer
                brander?.vermogen               = toestel?.vermogen
                brander?.bouwjaar               = toestel?.bouwjaar
                brander?.model                  = toestel?.model
                brander?.merk                   = toestel?.merk
            }
        }

        viewModelScope.launch {
            recompose.emit((1..1000).random())
            check.emit(true)
        }


        // Outside Brussels the burner also needs the device power to be filled.
        if (region != "B") if (boiler.toestel?.vermogen.isNullOrBlank()) return false
        if (!(boiler.brander?.isComplete(region) == true)) return false
        return true
    }
}
