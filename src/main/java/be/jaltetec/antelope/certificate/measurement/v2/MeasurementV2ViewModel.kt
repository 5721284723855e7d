/*
 * Backs the measurement step of a certificate for one order. It loads the order from Realm and
 * publishes, through flows, the boiler being worked on, the index of the measurement shown and
 * signals that make the columns reload or highlight fields. swapBoiler runs at construction and on
 * every selectedKetel emission: it seeds a boiler that has no measurements and fills in the limit
 * strings from the gewest, fuel and device data. importMeasurement copies device readings into the
 * current measurement and re-emits the boiler. The isComplete overloads and hasNecessaryValues
 * check the mandatory values, and saveInformation writes the order back through a separate Realm.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.GasType
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.boiler.bxl.DeviceTypes
import be.jaltetec.antelope.certificate.fuel.FlandersSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.fuel.WalloniaSubFuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.core.extensions.addYears
import be.jaltetec.core.extensions.getNumbersOnly
import be.jaltetec.core.extensions.getYears
import be.jaltetec.core.extensions.multiply
import be.jaltetec.measurements.base.Measurement as DeviceMeasurement
import be.jaltetec.measurements.base.MeasurementValue
import be.jaltetec.measurements.panda.PandaConversionMeasurementDevice
import be.jaltetec.measurements.testo.TestoDevice
import be.jaltetec.measurements.utils.Fuel

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmInstant

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * orderId is resolved once during construction; an unknown id or an order without boilers fails
 * here, because order and currentBoiler are set with !! while the object is built.
 */
class MeasurementV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {
    /**
     * Stays open for the life of the model; order is read from it, and hasChanges re-reads the
     * stored order from it to compare.
     */
    private val realm = DefaultRealmProvider().openRealm()
    /**
     * Replays one value, so a collector that starts late still gets the last index chosen by
     * setCurrentMeasurement.
     */
    val currentMeasurement = MutableSharedFlow<Int>(1)
    /**
     * Has no replay or buffer: an emit made while nothing collects is dropped.
     */
    val check = MutableSharedFlow<Boolean>()
    val recompose = MutableSharedFlow<Int>()
    /**
     * False is emitted after each change of measurement and after each import, including a null
     * one.
     */
    val measuring = MutableSharedFlow<Boolean>()
    /**
     * The !! throws at construction when the lookup finds no order.
     */
    override val order: Order = orderModel(realm).getFromId(orderId, true)!!
    /**
     * Built by swapBoiler(0) during construction, so order must be declared above it, and so must
     * the flows that setCurrentMeasurement emits to; moving this line up would read them before
     * they are set.
     */
    val currentBoiler = MutableStateFlow<Boiler>(swapBoiler(0))
    /**
     * Always empty, so this model reports no part as complete through the map.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() {
            return emptyMap()
        }
    /**
     * Index into currentBoiler's measurements that importMeasurement writes to; it is changed only
     * in setCurrentMeasurement's coroutine, after the index has been emitted.
     */
    private var currentMeasurementIndex = 0
    /** Set by a user edit in the columns; an import sets isImporting so its first pass is not one. */
    val isDirty = MutableStateFlow(false)
    /**
     * Set to true by importMeasurement just before it re-emits the boiler; nothing in this model
     * sets it back to false.
     */
    val isImporting = MutableStateFlow(false)
    /** Counts the edit passes of the screen. */
    val savedData = MutableStateFlow(0)
    /** Boiler chosen by the next button; the collector below makes it the current boiler. */
    val selectedKetel = MutableSharedFlow<Int>()
    /** Part the certificate screen opens after this one. */
    val nextPage: Int get() = getNextPage()

    init {
        viewModelScope.launch {
            // Each index runs swapBoiler, which also selects measurement 0, and the boiler it
            // returns replaces the current one.
            selectedKetel.collect { currentBoiler.emit(swapBoiler(it)) }
        }
    }

    /** Emits on recompose; the columns reset it to 0 once they have reloaded. */
    suspend fun recompose(value: Int) = recompose.emit(value)

    /** Emits on check, which switches the highlighting of mandatory fields on or off. */
    suspend fun check(value: Boolean) = check.emit(value)

    /** Refreshes the limit flags of the current boiler's measurements after an edit. */
    fun validate() {
        currentBoiler.value.measurements.forEach { it?.checkLimitValues() }
    }

    override suspend fun saveInformation(): Boolean {
        // A separate Realm is opened for the write and is closed in finally, even when save
        // throws; this local shadows the field, so the long-lived instance stays open. Success
        // means save returned a positive value.
        var realm = DefaultRealmProvider().openRealm()
        try {
            val dao = orderModel(realm)
            val longValue = dao.save(order)
            return (longValue > 0)
        } finally {
            realm.close()
        }
    }

    override fun isComplete(): Boolean {
        // Stops at the first incomplete boiler. An order with no certification or no boilers
        // counts as complete, and each per-boiler check also emits check true.
        order.certification?.ketels?.forEachIndexed { index, _ ->
            if (!isComplete(index))
                return false
        }
        return true
    }

    /**
     * Nothing on this screen counts as important: clearing does nothing, and hasImportantChanges
     * is always false.
     */
    override fun clearImportantInformation() {
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun hasChanges(): Boolean {
        // Reloads the stored order, so the boiler held in currentBoiler, which may carry unsaved
        // edits, can be compared with what is in Realm.
        val order = orderModel(realm).getFromId(this.order.id, true)!!
        val currentBoiler = this.currentBoiler.value
        // If the stored order has no boiler with this id, the result is null, and this counts as a
        // change.
        val original = order.certification?.ketels?.find { it.id == currentBoiler.id }
        return original != currentBoiler
    }

    fun setCurrentMeasurement(index: Int) {
        Timber.d("MeasurementV2: setCurrent($index)")
        // These steps run in order in one coroutine: the index is published, then stored, then
        // measuring stops. The random value is never 0, so the columns reload even when the same
        // index is chosen again.
        viewModelScope.launch {
            currentMeasurement.emit(index)
            currentMeasurementIndex = index
            measuring.emit(false)
            recompose.emit((1..1000).random())
        }
    }

    fun importMeasurement(json: String?) {
        // Null input returns at once and, unlike the other overload, emits nothing on measuring.
        if (json == null) {
            return
        }
        // The TypeToken keeps the generic element type, so Gson builds
        // PandaConversionMeasurementDevice objects rather than plain maps.
        val type = object : TypeToken<ArrayList<PandaConversionMeasurementDevice>>() {}.type
        // Lenient parsing accepts loosely formed JSON; the !! throws when Gson returns null.
        val panda =
            GsonBuilder().setLenient().create().fromJson<List<PandaConversionMeasurementDevice>>(
                json,
                type
            )!!
        // Only the first device in the array is used; an empty array makes first() throw
        // NoSuchElementException.
        val data = panda.first()
        val values =
            data.measurementValues.map {
                // Each reading keeps its id and unit as text, and also passes their toOldId forms
                // as id and unitId.
                MeasurementValue(
                    it.id.toString(),
                    it.value,
                    it.mt,
                    it.unit.toString(),
                    id = it.id.toOldId(),
                    unitId = it.unit.toOldId()
                )
            }
        // The JSON device becomes a single TestoDevice whose name is brand and model joined by a
        // space, so the naam, serienummer and versieNummer written during import come from these
        // fields.
        val devices = listOf(TestoDevice("").apply {
            name = data.brand + " " + data.model
            serial = data.serialNumber
            version = data.firmware
        })
        importMeasurement(DeviceMeasurement(values, devices))
    }

    fun importMeasurement(measurement: DeviceMeasurement?) {
        // A null measurement only stops the measuring state; the boiler is left untouched.
        if (measurement == null) {
            viewModelScope.launch {
                measuring.emit(false)
            }
            return
        }
        viewModelScope.launch {
            val boiler = currentBoiler.value
            // The index is read when the coroutine runs. An index outside the list makes the
            // access throw.
            val certMeasurement = boiler.measurements[currentMeasurementIndex]
            // Each reading is copied only when the device reports it, so fields it did not measure
            // keep their earlier values; temperatures pass through getValueAsCelsius(2).
            if (measurement.contains("T_Flue", null) && certMeasurement != null) {
                certMeasurement.rookgasTemperatuur =
                    measurement.get("T_Flue", null)?.getValueAsCelsius(2)
            }
            if (measurement.contains("T_Air", null) && certMeasurement != null) {
                certMeasurement.omgevingsTemperatuur =
                    measurement.get("T_Air", null)?.getValueAsCelsius(2)
            }
            if (measurement.contains("NettoT", null) && certMeasurement != null) {
                certMeasurement.nettoGasTemperatuur =
                    measurement.get("NettoT", null)?.getValueAsCelsius(2)
            }
            if (measurement.contains("T_Boiler", null) && certMeasurement != null) {
                certMeasurement.waterTemperatuur =
                    measurement.get("T_Boiler", null)?.getValueAsCelsius(2)
            }
            if (measurement.contains("O2", null) && certMeasurement != null) {
                certMeasurement.o2 = measurement.get("O2", null)?.value
            }
            if (measurement.contains("CO2", null) && certMeasurement != null) {
                certMeasurement.co2 = measurement.get("CO2", null)?.value
            }
            // A CO_Dil reading already in UNIT_MG_KWH is stored as it is; any other unit goes
            // through getValueAsMgKWH with a fuel chosen from the boiler.
            if (measurement.contains("CO_Dil", "UNIT_MG_KWH")) {
                if (certMeasurement != null) {
                    certMeasurement.co = measurement.get(
                        "CO_Dil",
                        "UNIT_MG_KWH"
                    )?.value
                }
            } else if (measurement.contains("CO_Dil", null)) {
                val mv = measurement.get("CO_Dil", null)
                if (certMeasurement != null) {
                    certMeasurement.co =
                        mv?.getValueAsMgKWH(when {
                            boiler.fuel?.type == FuelTypes.LIQUID.value -> Fuel.OIL
                            boiler.fuel?.subType == FlandersSubFuelTypes.GAS_20.value -> Fuel.GAS_G20_H
                            boiler.fuel?.subType == WalloniaSubFuelTypes.GAS_20.value -> Fuel.GAS_G20_H
                            boiler.fuel?.subType == FlandersSubFuelTypes.GAS_25.value -> Fuel.GAS_G25_L
                            boiler.fuel?.subType == WalloniaSubFuelTypes.GAS_25.value -> Fuel.GAS_G25_L
                            boiler.fuel?.subType == FlandersSubFuelTypes.GAS_BUTANE.value -> Fuel.BUTANE
                            boiler.fuel?.subType == WalloniaSubFuelTypes.GAS_BUTANE.value -> Fuel.BUTANE
                            boiler.fuel?.subType == FlandersSubFuelTypes.GAS_PROPANE.value -> Fuel.PROPANE
                            boiler.fuel?.subType == WalloniaSubFuelTypes.GAS_PROPANE.value -> Fuel.PROPANE
                            boiler.fuel?.type == FuelTypes.GAS.value && order.certification?.gewest == "B" -> Fuel.GAS_G20_H
                            else -> null
                        })
                }
            }
            if (measurement.contains("etaHS", null) && certMeasurement != null) {
                certMeasurement.rendementHoog = measurement.get("etaHS", null)?.value
            }
            if (measurement.contains("Efficiency", null) && certMeasurement != null) {
                certMeasurement.rendementLaag =
                    measurement.get("Efficiency", null)?.value
            }
            // ogDrukSchoorsteen always keeps the reading in pascal as measured, while
            // drukSchoorsteen gets the value after the gewest B adjustment.
            if (measurement.contains("P_Draft", null)) {
                val mv = measurement.get("P_Draft", null)
                var pressure = mv?.getValueAsPascal()
                if (certMeasurement != null) {
                    certMeasurement.ogDrukSchoorsteen = pressure
                }
                if (order.certification?.gewest == "B") {
                    // in Brussels the sign of the draft pressure is reversed and negative results become 0
                    pressure = pressure?.multiply(-1.0)
                    // For example, in gewest B a reading of -4.2 becomes 4.2, while 3.0 becomes
                    // -3.0 and is then stored as 0.
                    if (pressure != null && pressure < 0) {
                        pressure = 0.0
                    }
                }
                if (certMeasurement != null) {
                    certMeasurement.drukSchoorsteen = pressure
                }
            }
            // The three gas pressures are read in bar and multiplied by 1000, which gives
            // millibar: 0.02 bar is stored as 20.
            if (measurement.contains("PDyn", null) && certMeasurement != null) {
                val mv = measurement.get("PDyn", null)
                certMeasurement.gasDruk =
                    mv?.getValueAsBar()
                        ?.multiply(1000.0)
            }
            if (measurement.contains("PStat", null) && certMeasurement != null) {
                val mv = measurement.get("PStat", null)
                certMeasurement.gasDrukTeller =
                    mv?.getValueAsBar()
                        ?.multiply(1000.0)
            }
            if (measurement.contains("PBurn", null) && certMeasurement != null) {
                val mv = measurement.get("PBurn", null)
                certMeasurement.gasDrukBranderbed =
                    mv?.getValueAsBar()
                        ?.multiply(1000.0)
            }
            if (measurement.contains("Soot_1", null) && certMeasurement != null) {
                certMeasurement.rookIndex = measurement.get("Soot_1", null)?.value
            }
            if (certMeasurement != null) {
                // Device data is joined with ';' in device order, and a missing value leaves an
                // empty slot: two devices where only the second has a version give ';' followed by
                // that version.
                certMeasurement.versieNummer = measurement.devices.joinToString(";") { device ->
                    device.version ?: ""
                }
            }
            if (certMeasurement != null) {
                certMeasurement.serienummer = measurement.devices.joinToString(";") { device ->
                    device.serial ?: ""
                }
            }
            if (certMeasurement != null) {
                certMeasurement.naam = measurement.devices.joinToString(";") { device ->
                    device.name ?: ""
                }
            }
            Timber.d("MeasurementV2: importMeasurement")
            // Uses the timestamp of the first reading, or the current time when there are no
            // readings or the first has no timestamp.
            certMeasurement.datumMeting = measurement.values.getOrNull(0)?.timestamp?.toRealmInstant() ?: RealmInstant.now()
            // addYears changes the date it is called on, so each bound gets its own.
            val anterior1Year = Date().addYears(-1)
            val next1Year = Date().addYears(1)
            if (certMeasurement.datumMeting!!.toDate() < anterior1Year || certMeasurement.datumMeting!!.toDate() > next1Year) {
                // a measurement time more than a year away from now is replaced by the current time
                certMeasurement.datumMeting = RealmInstant.now()
            }
            // Limits are checked again after every field is written, so the flags reflect the
            // imported values.
            certMeasurement?.checkLimitValues()
            // Set before the emit, so it is already true when collectors react to the boiler.
            isImporting.value = true
            // The same boiler object is emitted again, and a MutableStateFlow drops a value equal
            // to its current one. That is why the random recompose value that follows is what
            // makes the columns reload.
            currentBoiler.emit(boiler)
            recompose.emit((1..1000).random())
            measuring.emit(false)
        }
    }

    fun swapBoiler(boilerIndex: Int): Boiler {
        Timber.d("MeasurementV2: swapBoiler($boilerIndex)")
        // Throws when the order has no certification or the index is outside its boiler list.
        val boiler = order.certification?.ketels?.get(boilerIndex)!!
        // Seeding and limit filling run only for a boiler with no measurements yet; a boiler that
        // already has measurements keeps its stored limits.
        if (boiler.measurements.isEmpty()) {
            // An INIT measurement comes first for any non-installation outside gewest W, and
            // always in gewest B.
            if ((order.certification?.isInstallation() == false && order.certification?.gewest != "W") || order.certification?.gewest == "B") {
                boiler.measurements.add(Measurement(1, 1, true, "INIT"))
            }
            // In gewest B, a device whose vermogen gives a number below 1000 through
            // getNumbersOnly (a missing one reads as 0) gets one 100% measurement. Otherwise
            // addMeasurements adds numberOfMeasurements, or, when that is not a number, 5 for W, 3
            // for B and 2 elsewhere; the !! throws on a null gewest.
            if (order.certification?.gewest == "B" && (boiler.toestel?.vermogen?.getNumbersOnly()
                    ?: 0.0) < 1000
            ) {
                boiler.measurements.add(Measurement(2, 2, false, "100%"))
            } else {
                Measurement.addMeasurements(
                    boiler.measurements,
                    order.certification?.gewest!!,
                    1,
                    boiler.numberOfMeasurements?.toIntOrNull() ?: when (order.certification?.gewest) {
                        "W" -> 5
                        "B" -> 3
                        else -> 2
                    }
                )
            }
            // Limits are comparison strings such as "<= 180", and null means there is no limit for
            // that value; every measurement of the boiler gets the same limits.
            boiler.measurements.forEach {
                it.grensNettoTemperatuur =
                    if ((order.certification?.gewest == "B") || (order.certification?.gewest == "V") || (boiler.fuel?.type != FuelTypes.GAS.value)) {
                        null
                    } else if (boiler.gasType == GasType.PREMIX.value) {
                        "<= 180"
                    } else {
                        "<= 200"
                    }
                it.grensDrukSchoorsteen =
                    if ((order.certification?.gewest == "B") && (boiler.fuel?.type == FuelTypes.SOLID.value)) {
                        "<= -3"
                    } else {
                        null
                    }
                it.grensRookIndex = when (boiler.fuel?.type) {
                    FuelTypes.LIQUID.value -> {
                        "<= 1"
                    }
                    else -> {
                        null
                    }
                }
                it.grensRendement =
                    if (order.certification?.gewest == "B") {
                        if (boiler.heatingWaterOrBoiler == DeviceTypes.GAS_WATER_HEATER.value) {
                            // A gas water heater in gewest B gets 55 only when the getYears result
                            // of the shifted date is below 20 and bouwjaar is at most 2018; a
                            // missing bouwjaar counts as 0, and every other gas water heater gets
                            // 85.
                            if (Date().addYears((boiler.toestel?.bouwjaar ?: 0) * -1).getYears() < 20) {
                                if ((boiler.toestel?.bouwjaar ?: 0) <= 2018) {
                                    ">= 55"
                                } else {
                                    ">= 85"
                                }
                            } else {
                                ">= 85"
                            }
                        } else if (boiler.stooktoestel != BrusselsExhaustTypes.B_1.value) {
                            ">= 90"
                        } else {
                            ">= 88"
                        }
                    } else if (order.certification?.gewest == "V") {
                        when (boiler.fuel?.type) {
                            FuelTypes.LIQUID.value -> {
                                ">= 90"
                            }
                            FuelTypes.GAS.value -> {
                                // A gas boiler in gewest V gets 88 only when gasTrekOnderbreker is
                                // YES; a missing value gives 90.
                                if (boiler.gasTrekOnderbreker != YesNo.YES.value) {
                                    ">= 90"
                                } else {
                                    ">= 88"
                                }
                            }
                            else -> {
                                null
                            }
                        }
                    } else {
                        when (boiler.fuel?.type) {
                            FuelTypes.GAS.value -> {
                                // Outside B and V, a gas boiler gets 88 only for NON_PREMIX; any
                                // other gas type, null included, gets 90.
                                if (boiler.gasType != GasType.NON_PREMIX.value) {
                                    ">= 90"
                                } else {
                                    ">= 88"
                                }
                            }
                            FuelTypes.LIQUID.value -> {
                                ">= 90"
                            }
                            else -> {
                                null
                            }
                        }
                    }
                // CO2 and O2 limits exist only outside gewest B and V; there, a gas boiler has a
                // CO2 limit only when it is a FAN_BURNER.
                it.grensCO2 =
                    if ((order.certification?.gewest == "B") || (order.certification?.gewest == "V")) {
                        null
                    } else {
                        when (boiler.fuel?.type) {
                            FuelTypes.LIQUID.value -> {
                                ">= 12"
                            }
                            FuelTypes.GAS.value -> {
                                if (boiler.gasType == GasType.FAN_BURNER.value) {
                                    ">= 8.5"
                                } else {
                                    null
                                }
                            }
                            else -> {
                                null
                            }
                        }
                    }
                it.grensO2 =
                    if ((order.certification?.gewest == "B") || (order.certification?.gewest == "V")) {
                        null
                    } else {
                        when (boiler.fuel?.type) {
                            FuelTypes.LIQUID.value -> {
                                "<= 4.4"
                            }
                            else -> {
                                null
                            }
                        }
                    }
                it.grensCO =
                    if (order.certification?.gewest == "B") {
                        when (boiler.fuel?.type) {
                            FuelTypes.SOLID.value -> {
                                null
                            }
                            else -> {
                                // In gewest B, a non-solid gas water heater gets 650 and every
                                // other non-solid device gets 150; solid fuel has no CO limit in B
                                // or V.
                                if (boiler.heatingWaterOrBoiler == DeviceTypes.GAS_WATER_HEATER.value) {
                                    "<= 650"
                                } else {
                                    "<= 150"
                                }
                            }
                        }
                    } else if (order.certification?.gewest == "V") {
                        when (boiler.fuel?.type) {
                            FuelTypes.SOLID.value -> {
                                null
                            }
                            else -> {
                                "<= 150"
                            }
                        }
                    } else {
                        // Outside B and V, gas other than NON_PREMIX gets 110, NON_PREMIX gets
                        // 150, liquid gets 155, and every other fuel gets none.
                        when (boiler.fuel?.type) {
                            FuelTypes.GAS.value -> {
                                if (boiler.gasType != GasType.NON_PREMIX.value) {
                                    "<= 110"
                                } else {
                                    "<= 150"
                                }
                            }
                            FuelTypes.LIQUID.value -> {
                                "<= 155"
                            }
                            else -> {
                                null
                            }
                        }
                    }
                // True only when drukRookgasafvoerKanaal equals 1; any other value, null included,
                // gives false.
                it.okDrukSchoorsteen = boiler.drukRookgasafvoerKanaal == 1
            }
        }
        // Runs on every swap, including when measurements already existed, so the screen moves to
        // the first measurement of the new boiler.
        setCurrentMeasurement(0)
        return boiler
    }

    fun isComplete(boilerIndex: Int): Boolean {
        Timber.d("MeasurementV2: isComplete($boilerIndex)")
        val boiler = order.certification?.ketels?.get(boilerIndex)
        // Launched before the checks, so highlighting is switched on whatever the result.
        viewModelScope.launch {
            check.emit(true)
        }
        // Skipped measurements are passed over; each other measurement re-runs checkLimitValues on
        // all of the boiler's measurements before its own check.
        boiler?.measurements?.forEachIndexed { measurementIndex, measurement ->
            if (measurement.overgeslaan)
                return@forEachIndexed
            boiler?.measurements?.forEach { m ->
                m.checkLimitValues()
            }
            // A liquid-fuel boiler outside gewest B is incomplete when sprinklerBrand,
            // sproeierHoek or sproeierDebiet is null or blank. This is reached only if at least
            // one measurement is not skipped, so a boiler whose measurements are all skipped
            // passes.
            if (boiler?.fuel?.type == FuelTypes.LIQUID.value &&
                order.certification?.gewest != "B" &&
                listOf(boiler.sprinklerBrand, boiler.sproeierHoek, boiler.sproeierDebiet).any {
                    it.isNullOrBlank()
                }
            ) {
                return false
            }
            // Returns at the first incomplete measurement, so the completed flags of later
            // measurements are not updated.
            if (!isComplete(boilerIndex, measurementIndex)) {
                return false
            }
        }
        return true
    }

    fun isComplete(boilerIndex: Int, measurementIndex: Int): Boolean {
        // An index outside the list throws. A null boiler or measurement reaches
        // hasNecessaryValues, where no check can fail, so the result is true.
        val boiler = order.certification?.ketels?.get(boilerIndex)
        val measurement = boiler?.measurements?.get(measurementIndex)
        if ((measurement?.overgeslaan == true) || hasNecessaryValues(boiler, measurement)) {
            measurement?.completed = true
            return true
        }
        return false
    }

    fun hasNecessaryValues(
        boiler: Boiler?,
        measurement: Measurement?,
    ): Boolean {
        val gewest = order.certification?.gewest

        // Each check fails only when a value is mandatory for this gewest and its correctness test
        // returns false; a null from either side does not fail.
        val checks = listOf(
            { measurement?.isO2Mandatory(gewest) == true && measurement?.isO2Correct(gewest) == false },
            { measurement?.isCO2Mandatory(gewest) == true && measurement?.isCO2Correct(gewest) == false },
            { measurement?.isCOMandatory() == true && measurement?.isCOCorrect(gewest) == false },
            { measurement?.isEfficiencyHiMandatory() == true && measurement?.isEfficiencyHiCorrect(gewest) == false },
            { measurement?.isTempAmbientMandatory(gewest) == true && measurement?.isTempAmbientCorrect(gewest) == false },
            { measurement?.isTempGasMandatory(gewest) == true && measurement?.isTempGasCorrect(gewest) == false },
            { measurement?.isTempNettMandatory(gewest) == true && measurement?.isTempNettCorrect(gewest) == false },
            { measurement?.isSmokeIndexMandatory(boiler?.fuel?.type) == true && measurement?.isSmokeIndexCorrect(gewest) == false },
            { isExhaustPressureNecessary(measurement, gewest, boiler, this@MeasurementV2ViewModel) },
        )
        // The lambdas run one at a time: the first failing check marks the measurement incomplete,
        // and the later checks are not evaluated.
        for (check in checks) {
            if (check()) {
                measurement?.completed = false
                return false
            }
        }

        measurement?.completed = true
        return true
    }

    private fun isExhaustPressureNecessary(
        measurement: Measurement?,
        gewest: String?,
        boiler: Boiler?,
        model: MeasurementV2ViewModel,
    ): Boolean {
        // Whether the value is mandatory is judged with the given gewest and the boiler's
        // stooktoestel; correctness uses the gewest read again from model's order, which is the
        // same value for the call in hasNecessaryValues.
        if (measurement != null &&
            measurement.isExhaustPressureMandatory(gewest, boiler?.stooktoestel) &&
            !measurement.isExhaustPressureCorrect(model.order.certification?.gewest)
        ) {
            return true
        }
        return false
    }

    internal fun deleteCurrentSelected(
        boiler: Boiler,
        currentMeasurement: Int,
    ) {
        // Indexes outside the list are ignored; a valid one clears that measurement and selects it
        // again so the columns reload.
        if (currentMeasurement in 0 until boiler.measurements.size) {
            boiler.measurements[currentMeasurement]?.clear()
            setCurrentMeasurement(currentMeasurement)
        }
    }

    // Returns the id of the next page for the order's region, or -1 for an unknown region.
    internal fun getNextPage(): Int {
        when (order.certification?.gewest) {
            "B" -> {
                return when {
                    // In gewest B, a liquid-fuel boiler anywhere in the order comes before the
                    // installation check.
                    order.certification?.ketels?.any { it.fuel?.type == FuelTypes.LIQUID.value } == true -> {
                        114
                    }
                    order.certification?.isInstallation() == true -> {
                        115
                    }
                    else -> {
                        116
                    }
                }
            }
            "W" -> {
                // For W and V, only an explicit false from isInstallation picks the other page;
                // any other result gives 108.
                return when (order.certification?.isInstallation()) {
                    false -> {
                        109
                    }
                    else -> {
                        108
                    }
                }
            }
            "V" -> {
                return when (order.certification?.isInstallation()) {
                    false -> {
                        106
                    }
                    else -> {
                        108
                    }
                }
            }
        }
        return -1
    }
}
