/*
 * Holds the state of the measurement-analysis step of a certificate for one boiler at a time,
 * chosen by activeBoiler from the order's certification. refresh copies the selected boiler, its
 * pre and post measurements and its checkbox states into LiveData and ObservableBoolean fields for
 * binding. Checkbox changes are folded back into the boiler's ";"-joined analysisRemark and
 * analysisReason strings, and the tri-state properties map stored codes to UI codes. isComplete
 * checks region-specific required fields and records the outcome on each boiler. saveInformation
 * copies boiler-level analysis data onto every measurement and writes the order through a separate
 * realm.
 */
package be.jaltetec.antelope.certificate.ma

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.toString

class MeasurementAnalysisViewModel(
    orderId: Long
) : ViewModel(), ActivityViewModel {
    /**
     * Opened at construction and held for the ViewModel's lifetime; onCleared closes it. The !! on
     * the next line makes construction throw if no order exists for orderId.
     */
    val realm = DefaultRealmProvider().openRealm()
    override val order = realm.orderModel().getFromId(orderId, true)!!
    /**
     * A new empty map is returned on every access.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() = mapOf()

    /**
     * These four flags are reset to false by refresh; isComplete sets the first three only for the
     * boiler on screen and pulses check on every call.
     */
    val checkOtherAnalysis = MutableLiveData<Boolean>()
    val checkOtherRemarks = MutableLiveData<Boolean>()
    val checkDefects = MutableLiveData<Boolean>()
    val check = MutableLiveData<Boolean>()
    val boiler = MutableLiveData<Boiler>()
    val fluid = MutableLiveData<Boolean>()

    /**
     * Carries the sources for all four reason checkboxes (modification, reparation, intervention,
     * other), itself included. Each source writes its own code "1" to "4" into analysisReason.
     */
    val modification = MediatorLiveData<Boolean>()
    val reparation = MutableLiveData<Boolean>()
    val intervention = MutableLiveData<Boolean>()
    val other = MutableLiveData<Boolean>()

    /**
     * The getter maps the stored code to the UI code: stored 1 gives 1, stored 0 gives 2, anything
     * else or a missing boiler gives -1. The setter reverses this, so UI 2 is stored as 0, while 1
     * and -1 pass through unchanged. The five properties below follow the same scheme on their own
     * fields.
     */
    var oilTrace: Int
        get() {
            return when (boiler.value?.zichtbaarOliespoor) {
                1 -> 1
                0 -> 2
                else -> -1
            }
        }
        set(value) {
            boiler.value?.zichtbaarOliespoor = if (value == 2) 0 else value
        }
    var condensation: Int
        get() {
            return when (boiler.value?.ongewensteCondens) {
                1 -> 1
                0 -> 2
                else -> -1
            }
        }
        set(value) {
            boiler.value?.ongewensteCondens = if (value == 2) 0 else value
        }
    var hinderingSmoke: Int
        get() {
            return when (boiler.value?.hinderlijkeRook) {
                1 -> 1
                0 -> 2
                else -> -1
            }
        }
        set(value) {
            boiler.value?.hinderlijkeRook = if (value == 2) 0 else value
        }
    var ventilationRoom: Int
        get() {
            return when (boiler.value?.verluchting) {
                1 -> 1
                0 -> 2
                else -> -1
            }
        }
        set(value) {
            boiler.value?.verluchting = if (value == 2) 0 else value
        }
    var flueDensity: Int
        get() {
            return when (boiler.value?.dichtheidRookgas) {
                1 -> 1
                0 -> 2
                else -> -1
            }
        }
        set(value) {
            boiler.value?.dichtheidRookgas = if (value == 2) 0 else value
        }
    var fuelDensity: Int
        get() {
            return when (boiler.value?.dichtheidBrandstof) {
                1 -> 1
                0 -> 2
                else -> -1
            }
        }
        set(value) {
            boiler.value?.dichtheidBrandstof = if (value == 2) 0 else value
        }

    /**
     * Measurement slots filled by refresh. A slot is null when the active boiler has no
     * measurement of that kind.
     */
    val init = MutableLiveData<Measurement>()
    val low = MutableLiveData<Measurement>()
    val middle = MutableLiveData<Measurement>()
    val high = MutableLiveData<Measurement>()

    val initVisible = MutableLiveData<Boolean>()
    val lowVisible = MutableLiveData<Boolean>()
    val middleVisible = MutableLiveData<Boolean>()
    val highVisible = MutableLiveData<Boolean>()

    /**
     * True only when the slot is visible and its measurement is not marked overgeslaan.
     */
    val initAvailable = MutableLiveData<Boolean>()
    val lowAvailable = MutableLiveData<Boolean>()
    val middleAvailable = MutableLiveData<Boolean>()
    val highAvailable = MutableLiveData<Boolean>()

    /**
     * These initializers run before the init block, so boiler has no value yet and all five flags
     * start false. refresh sets the real values.
     */
    val typeC = ObservableBoolean(
        boiler.value?.stooktoestel in 2..3 && boiler.value?.fuel?.type in 1..2
    )
    val typeB = ObservableBoolean(boiler.value?.stooktoestel == 1 && boiler.value?.fuel?.type in 1..2)
    val fuelFluid = ObservableBoolean(boiler.value?.fuel?.type == FuelTypes.LIQUID.value)
    val fuelSolid = ObservableBoolean(boiler.value?.fuel?.type == FuelTypes.SOLID.value)
    val fuelGas = ObservableBoolean(boiler.value?.fuel?.type == FuelTypes.GAS.value)

    /**
     * Each remark flag is its own mediator source, and its change writes code "1" to "4" into
     * analysisRemark. LiveData only delivers these source changes while the mediator has an active
     * observer.
     */
    val remark1 = MediatorLiveData<Boolean>()
    val remark2 = MediatorLiveData<Boolean>()
    val remark3 = MediatorLiveData<Boolean>()
    val remark4 = MediatorLiveData<Boolean>()
    /**
     * isComplete sets this false and then true, so every failed reason check gives observers a
     * fresh change.
     */
    val vibrateAction: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Index into certification.ketels. Assigning it reloads every bound field for that boiler
     * through refresh.
     */
    var activeBoiler: Int = 0
        set(value) {
            field = value
            refresh()
        }

    init {
        // Runs before any source is added, so the first boiler's values are loaded without going
        // through the checkbox handlers.
        refresh()

        // Rebuilds analysisRemark from its current codes. For example, "1;3" with remark2 turning
        // true becomes "1;3;2".
        remark1.addSource(remark1) {
            boiler.value?.analysisRemark = joinCheckboxes(
                boiler.value?.analysisRemark?.split(";")?.toMutableList() ?: mutableListOf(),
                "1",
                it == true
            )
        }
        remark2.addSource(remark2) {
            boiler.value?.analysisRemark = joinCheckboxes(
                boiler.value?.analysisRemark?.split(";")?.toMutableList() ?: mutableListOf(),
                "2",
                it == true
            )
        }
        remark3.addSource(remark3) {
            boiler.value?.analysisRemark = joinCheckboxes(
                boiler.value?.analysisRemark?.split(";")?.toMutableList() ?: mutableListOf(),
                "3",
                it == true
            )
        }
        remark4.addSource(remark4) {
            boiler.value?.analysisRemark = joinCheckboxes(
                boiler.value?.analysisRemark?.split(";")?.toMutableList() ?: mutableListOf(),
                "4",
                it == true
            )
        }

        // Same pattern as the remarks, but writes analysisReason, with modification as code "1"
        // through other as code "4".
        modification.addSource(modification) {
            boiler.value?.analysisReason = joinCheckboxes(
                boiler.value?.analysisReason?.split(";")?.toMutableList() ?: mutableListOf(),
                "1",
                it == true
            )
        }
        modification.addSource(reparation) {
            boiler.value?.analysisReason = joinCheckboxes(
                boiler.value?.analysisReason?.split(";")?.toMutableList() ?: mutableListOf(),
                "2",
                it == true
            )
        }
        modification.addSource(intervention) {
            boiler.value?.analysisReason = joinCheckboxes(
                boiler.value?.analysisReason?.split(";")?.toMutableList() ?: mutableListOf(),
                "3",
                it == true
            )
        }
        modification.addSource(other) {
            boiler.value?.analysisReason = joinCheckboxes(
                boiler.value?.analysisReason?.split(";")?.toMutableList() ?: mutableListOf(),
                "4",
                it == true
            )
        }
    }

    /**
     * Returns true when the order save reports more than zero affected records. The !! accesses
     * throw if the order has no certification or no boiler at activeBoiler.
     */
    override suspend fun saveInformation(): Boolean {

        // Accumulate start and stoptime for the certificate
        var startTime: String? = null
        var stopTime: String? = null

        // Start comes from the first measurement not marked overgeslaan and stop from the last
        // one. With one such measurement both are equal; if all are skipped, both stay null.
        order.certification!!.ketels[activeBoiler]!!.measurements.forEach {
            if (!it.overgeslaan) {
                if (startTime == null) {
                    startTime = it.datumMeting?.toDate().toString("dd/MM/yyyy HH:mm")
                }
                stopTime = it.datumMeting?.toDate().toString("dd/MM/yyyy HH:mm")
            }
        }

        // Puts the edited boiler back into the certification before its values are copied onto the
        // measurements.
        boiler.value?.let { order.certification!!.ketels[activeBoiler] = it }

        // Aggregate common data on measurements
        for (measurement in order.certification!!.ketels[activeBoiler]!!.measurements) {
            measurement.deviceIdentification = boiler.value?.toestel?.identification
            measurement.requirementsMetReason = boiler.value?.requirementsMetReason
            measurement.analysisCompleted = boiler.value?.analysisCompleted ?: false
            measurement.analysisReasonOther = boiler.value?.analysisReasonOther
            measurement.analysisRemarkOther = boiler.value?.analysisRemarkOther
            measurement.numberMeasurements = boiler.value?.numberOfMeasurements

            // A missing boiler leaves requirementsMet as 0 and analysisCompleted as false, while
            // the other copied fields become null.
            measurement.requirementsMet = boiler.value?.requirementsMet ?: 0
            measurement.analysisReason = boiler.value?.analysisReason
            measurement.analysisRemark = boiler.value?.analysisRemark

            measurement.startTime = startTime
            measurement.stopTime = stopTime
        }

        // If there is no control information yet, create one
        if (order.certification!!.controlInformation == null) {
            // The exhaust type comes from the first boiler's stooktoestel, not from the active
            // boiler.
            order.certification!!.controlInformation = ControlInformation(
                BrusselsExhaustTypes.get(order.certification?.ketels?.firstOrNull()?.stooktoestel)
            )
        }

        // Takes the active boiler's requirementsMet, so saving another boiler later overwrites
        // this value.
        order.certification!!.controlInformation?.exigenceCombustionEmissions =
            order.certification!!.ketels[activeBoiler]!!.requirementsMet

        // The save uses its own realm instance, closed in finally even when save throws; the
        // long-lived realm stays open.
        val saveRealm = DefaultRealmProvider().openRealm()
        try {
            return saveRealm.orderModel().save(order) > 0
        } finally {
            saveRealm.close()
        }
    }

    /**
     * Empty entries are removed first, because splitting an empty string yields a single ""
     * element. The code is then removed when unchecked or appended when checked. Already present
     * and checked, or absent and unchecked, leaves the list unchanged. For example, "1;3" with "3"
     * unchecked returns "1".
     */
    private fun joinCheckboxes(
        remarksChecked: MutableList<String>,
        value: String,
        checked: Boolean
    ): String {
        remarksChecked.removeAll { it.isEmpty() }
        val idx = remarksChecked.indexOf(value)
        if (idx >= 0 && !checked) remarksChecked.removeAt(idx)
        if (idx < 0 && checked) remarksChecked.add(value)
        return remarksChecked.joinToString(";")
    }

    /**
     * Order matters: boiler must be set before the type flags, the measurement slots and the
     * checkbox states are derived from it.
     */
    private fun refresh() {
        checkOtherAnalysis.value = false
        checkOtherRemarks.value = false
        checkDefects.value = false
        check.value = false

        boiler.value = order.certification!!.ketels[activeBoiler]

        typeC.set(
            boiler.value?.stooktoestel in 2..3 && boiler.value?.fuel?.type in 1..2
        )
        typeB.set(
            boiler.value?.stooktoestel == 1 && boiler.value?.fuel?.type in 1..2
        )
        fuelFluid.set(
            boiler.value?.fuel?.type == FuelTypes.LIQUID.value
        )
        fuelSolid.set(
            boiler.value?.fuel?.type == FuelTypes.SOLID.value
        )
        fuelGas.set(
            boiler.value?.fuel?.type == FuelTypes.GAS.value
        )

        // The pre measurement with meting 1 fills the initial slot in both regions.
        init.value = order.certification!!.ketels[activeBoiler]!!.measurements.find { it.meting == 1 && it.pre }
        // In region "B", meting 0 is low and meting 1 is middle. Elsewhere meting 1 is low and
        // middle is not assigned here.
        if (order.certification?.gewest == "B") {
            low.value = order.certification!!.ketels[activeBoiler]!!.measurements.find { it.meting == 0 && !it.pre }
            middle.value = order.certification!!.ketels[activeBoiler]!!.measurements.find { it.meting == 1 && !it.pre }

        } else {
            low.value = order.certification!!.ketels[activeBoiler]!!.measurements.find { it.meting == 1 && !it.pre }

        }
        // In both regions, high takes the non-pre measurement with meting 2.
        high.value = order.certification!!.ketels[activeBoiler]!!.measurements.find { it.meting == 2 && !it.pre }

        // Visible only says a measurement was found; the Available flags below also exclude
        // skipped ones.
        initVisible.value = init.value != null
        lowVisible.value = low.value != null
        middleVisible.value = middle.value != null
        highVisible.value = high.value != null

        initAvailable.value = initVisible.value == true && init.value?.overgeslaan != true
        lowAvailable.value = lowVisible.value == true && low.value?.overgeslaan != true
        middleAvailable.value = middleVisible.value == true && middle.value?.overgeslaan != true
        highAvailable.value = highVisible.value == true && high.value?.overgeslaan != true

        fluid.value = boiler.value?.fuel?.type == FuelTypes.LIQUID.value

        // A checkbox is on when its code appears anywhere in the joined string, and null when the
        // boiler has no string. For example, "2;4" turns on remark2 and remark4.
        remark1.value = boiler.value?.analysisRemark?.contains("1")
        remark2.value = boiler.value?.analysisRemark?.contains("2")
        remark3.value = boiler.value?.analysisRemark?.contains("3")
        remark4.value = boiler.value?.analysisRemark?.contains("4")

        modification.value = boiler.value?.analysisReason?.contains("1")
        reparation.value = boiler.value?.analysisReason?.contains("2")
        intervention.value = boiler.value?.analysisReason?.contains("3")
        other.value = boiler.value?.analysisReason?.contains("4")
    }

    /**
     * Returns a navigation destination id based on region and control type, or -1 for any region
     * other than "B" or "V".
     */
    internal val nextPage: Int
        get() {
            when (order.certification?.gewest) {
                "B" -> {
                    return if (order.certification?.isInstallation() == true) R.id.navigation_declaration_installation_decision else R.id.navigation_declaration_decision
                }

                "V" -> {
                    // Region "V" goes to the advice page only for typeControle 1 through 7; any
                    // other value, including null, goes to location.
                    if (order.certification?.typeControle in (1..7)) {
                        return R.id.navigation_declaration_advice
                    }

                    return R.id.navigation_declaration_location
                }

                else -> {
                    return -1
                }
            }
        }

    /**
     * Checks the boiler at the given index, writes the outcome to its analysisCompleted and
     * returns it. UI flags such as checkOtherAnalysis are only updated when that index is the
     * boiler on screen.
     */
    internal fun isComplete(activeBoiler: Int): Boolean {
        val shown = activeBoiler == this.activeBoiler
        // Reads straight from the certification, not from the bound boiler field, so boilers not
        // on screen can be checked too.
        val boiler = MutableLiveData<Boiler>().apply { value = order.certification!!.ketels[activeBoiler] }
        val reasons = boiler.value?.analysisReason
        if (shown) checkOtherAnalysis.value = false
        // Sets false and then true so that observers of check see a change even when it was
        // already true.
        check.value = false
        check.value = true

        var ready = true
        if (order.certification?.gewest == "B") {
            if (shown) checkOtherAnalysis.value = other.value
            // At least one reason code must be present. Reason "4" also needs a non-blank
            // analysisReasonOther, while codes "1" to "3" alone are enough.
            if (reasons?.contains("1") == true || reasons?.contains("2") == true || reasons?.contains("3") == true || reasons?.contains("4") == true) {
                if (reasons?.contains("4") == true) {
                    ready = !boiler.value?.analysisReasonOther.isNullOrBlank()
                } else {
                    ready = true
                }
            } else {
                // No reason selected: vibrateAction is pulsed and the boiler is marked not ready.
                vibrateAction.value = false
                vibrateAction.value = true
                ready = false
            }

            val otherRemark = boiler.value?.analysisRemark?.contains("4") == true
            if (shown) checkOtherRemarks.value = otherRemark
            if (otherRemark && boiler.value?.analysisRemarkOther.isNullOrBlank()) {
                ready = false
            }
            // A requirementsMet of 0, a negative value or null fails. A value of 2 also needs
            // requirementsMetReason, checked below.
            if ((boiler.value?.requirementsMet ?: 0) <= 0) ready = false

            if (shown) checkDefects.value = boiler.value?.requirementsMet == 2
            if (boiler.value?.requirementsMet == 2) {
                if (boiler.value?.requirementsMetReason.isNullOrBlank()) ready = false
            }

            // Only for liquid fuel, every measurement not marked overgeslaan needs sproeier flow,
            // brand and angle text and a sootOrAgglomeratesPresent above 0.
            boiler.value?.measurements?.forEach {
                if (!it.overgeslaan && boiler.value?.fuel?.type == FuelTypes.LIQUID.value) {
                    if (it.sproeierDebiet.isNullOrBlank()) ready = false
                    if (it.sproeierMerk.isBlank()) ready = false
                    if (it.sproeierHoek.isNullOrBlank()) ready = false
                    if (it.sootOrAgglomeratesPresent <= 0) ready = false
                }
            }
        } else {
            // Outside region "B", the result starts from drukRookgasafvoerKanaal being above 0.
            // Each later check can only turn it false.
            ready = (boiler.value?.drukRookgasafvoerKanaal ?: 0) > 0
            // In these checks a null field counts as 0 and passes; only negative codes fail. For
            // example, verluchting at -1, which the ventilationRoom getter also shows as -1,
            // fails.
            if ((boiler.value?.verluchting
                    ?: 0) < 0
            ) ready =
                false
            if (boiler.value?.fuel?.type == 2) {
                if ((boiler.value?.zichtbaarOliespoor ?: 0) < 0) ready = false
            }
            if (boiler.value?.fuel?.type in 1..2) {
                if (boiler.value?.stooktoestel == 1) {
                    if ((boiler.value?.ongewensteCondens
                            ?: 0) < 0
                    ) ready = false
                }
            }
            if (boiler.value?.fuel?.type == 3) {
                if ((boiler.value?.hinderlijkeRook
                        ?: 0) < 0
                ) ready = false
            }
            if (boiler.value?.fuel?.type in 1..2) {
                if (boiler.value?.stooktoestel in 2..3) {
                    if ((boiler.value?.dichtheidRookgas ?: 0) < 0) ready = false
                }
            }
            if (boiler.value?.fuel?.type == 1) {
                if ((boiler.value?.dichtheidBrandstof ?: 0) < 0) ready = false
            }
        }
        boiler.value?.present

        // Writes the outcome to the certification's boiler, so saveInformation later copies it
        // onto the measurements.
        order.certification!!.ketels[activeBoiler]!!.analysisCompleted = ready
        return ready
    }

    /**
     * Loops over every boiler without stopping early, so each boiler's analysisCompleted is
     * refreshed even after a failure.
     */
    override fun isComplete(): Boolean {
        var ready = true
        for (k in 0 until order.certification!!.ketels.size) {
            if (!isComplete(k)) ready = false
        }

        return ready
    }

    override fun hasChanges() : Boolean
    {
        // Reloads the order from the realm and compares it against the edited in-memory order.
        val storedOrder = realm.orderModel().getFromId(order.id, true)!!
        // No stored boilers counts as no change; a null boiler list also ends with false.
        if (storedOrder.certification?.ketels?.isEmpty() == true) {
            return false
        }

        // Compares boilers by index and then their measurements by index using equals. It returns
        // true at the first difference.
        storedOrder.certification?.ketels?.forEachIndexed { boilerIndex, boiler ->
            if (boiler != order.certification!!.ketels[boilerIndex]!!) return true

            boiler.measurements.forEachIndexed { measurementIndex, measurement ->
                if (measurement != order.certification!!.ketels[boilerIndex]!!.measurements[measurementIndex]) return true
            }
        }

        return false
    }

    /**
     * Removes every source added in init before closing the realm that order was loaded from.
     */
    override fun onCleared() {
        remark1.removeSource(remark1)
        remark2.removeSource(remark2)
        remark3.removeSource(remark3)
        remark4.removeSource(remark4)

        modification.removeSource(modification)
        modification.removeSource(reparation)
        modification.removeSource(intervention)
        modification.removeSource(other)

        realm.close()
        super.onCleared()
    }

    /**
     * Empty body, and hasImportantChanges always returns false.
     */
    override fun clearImportantInformation() {  }

    override fun hasImportantChanges(): Boolean { return false }
}
