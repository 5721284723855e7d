/*
 * This view model lets the user edit the fuel of each boiler in an order loaded from the
 * repository. It shows one boiler at a time through currentBoiler and writes each field change
 * straight into that boiler's fuel. On construction it adds a first Boiler to an empty boiler list
 * and sets the device type to BOILER where the order is an installation or the boiler burns liquid
 * fuel. Picking an index swaps which boiler is shown. hasChanges and hasImportantChanges reload
 * the stored order and compare it with the edited one, saveInformation writes the edited order
 * through a newly opened realm, and isComplete checks every boiler against region rules.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.bxl.DeviceTypes
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.order.OrderDao
import be.jaltetec.antelope.utils.extensions.orderModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FuelV2ViewModel(
    private val repository: IAntelopeRepository,
    orderId: Long
) : ViewModel(), ActivityViewModel {

    companion object {
        const val TAG = "AddressV2:"
    }

    /**
     * The order is loaded once and forced non-null, so an unknown orderId throws during
     * construction; every edit and check below works on this one instance.
     */
    override val order = repository.orderModel.getFromId(orderId, true)!!

    override val completionCheckMap: Map<Int, Boolean>
        get() = emptyMap()

    /**
     * The value is the element of the order's boiler list, not a copy, so writes through it change
     * the order; only a null certification or list gives a detached Boiler.
     */
    val currentBoiler: MutableStateFlow<Boiler>

    /**
     * Starts false and is set true by the first isComplete(boiler) call; nothing here sets it
     * back.
     */
    val check: MutableStateFlow<Boolean>

    private var activeBoiler = 0
        /**
         * Only a different index acts, so picking the shown boiler again emits nothing; the emit
         * runs in a coroutine, so currentBoiler changes after the setter returns, e.g. 0 to 1
         * later emits ketels[1].
         */
        private set(value) {
            if (value != field) {
                field = value

                viewModelScope.launch {
                    currentBoiler.emit(swapBoiler(activeBoiler))
                }
            }
        }

    init {

        // Adding a Boiler to an empty list keeps index 0 valid for swapBoiler; a null list is left
        // as it is.
        if (order.certification?.ketels?.isEmpty() == true) {
            order.certification?.ketels?.add(Boiler())
        }

        // For installations every boiler becomes BOILER; otherwise only liquid-fuel boilers do,
        // and the rest keep their value.
        order.certification?.ketels?.forEach { boiler ->
            if (order.certification?.isInstallation() != true &&
                boiler.fuel?.type != FuelTypes.LIQUID.value) {
                return@forEach
            }

            boiler.heatingWaterOrBoiler = DeviceTypes.BOILER.value
        }

        // Built after the fix-ups above, so the first shown boiler already includes any added
        // Boiler and device type.
        currentBoiler = MutableStateFlow(swapBoiler(activeBoiler))
        check = MutableStateFlow(false)
    }

    /** Shows the boiler at [index] of the order's boilers. */
    fun onBoilerPicked(index: Int) {
        activeBoiler = index
    }

    /** The fuel of the shown boiler, given one when it has none yet. */
    private fun currentFuel(): Fuel = currentBoiler.value.fuel ?: Fuel().also { currentBoiler.value.fuel = it }

    /**
     * These handlers mutate the shown boiler in place; MutableStateFlow emits only on a new value,
     * so collectors of currentBoiler are not notified of these edits.
     */
    fun onTypeChange(value: Int) {
        currentFuel().type = value
    }

    fun onLabelChange(value: Int) {
        currentFuel().label = value
    }

    fun onLabelOtherChange(value: String) {
        currentFuel().labelOther = value
    }

    fun onHeatingWaterOrBoilerChange(value: Int) {
        currentBoiler.value.heatingWaterOrBoiler = value
    }

    fun onSubtypeChange(value: Int) {
        currentFuel().subType = value
    }

    fun onOtherChange(value: String) {
        currentFuel().subTypeOther = value
    }

    /**
     * An index outside the list throws from get; the fresh Boiler is returned only when
     * certification or the list is null.
     */
    fun swapBoiler(index: Int): Boiler {
        return order.certification?.ketels?.get(index) ?: Boiler()
    }

    override fun hasImportantChanges(): Boolean {
        // Compares against a fresh load of the stored order: an empty stored list means nothing
        // important, a different size means a change, and then each index counts only a fuel type
        // the stored copy had set (above 0) and a chosen device type.
        val original = repository.orderModel.getFromId(order.id, true)!!

        if (original.certification?.ketels?.isEmpty() == true) {
            return false
        }

        if (original.certification?.ketels?.size != order.certification?.ketels?.size) {
            return true
        }

        for (i in 0 until (original.certification?.ketels?.size ?: 0)) {
            val originalFuelType = original.certification?.ketels?.get(i)?.fuel?.type ?: 0

            if (originalFuelType > 0) {
                if (order.certification?.ketels?.get(i)?.fuel?.type != originalFuelType) {
                    return true
                }
            }

            // A null device type is treated as -1, so it counts as not chosen.
            val originalHeatingWaterOrBoiler = original.certification?.ketels?.get(i)?.heatingWaterOrBoiler ?: -1

            // values -1 and 0 mean no device type was chosen
            if (originalHeatingWaterOrBoiler !in -1 until 1) {
                if (order.certification?.ketels?.get(i)?.heatingWaterOrBoiler != originalHeatingWaterOrBoiler) {
                    return true
                }
            }
        }

        return false
    }

    override suspend fun saveInformation(): Boolean {
        // The realm is closed in finally even when save throws; success means save returned a
        // positive value.
        val realmRepository = DefaultRealmProvider().openRealm()

        try {
            val dao: OrderDao = realmRepository.orderModel()

            return dao.save(order) > 0L
        } finally {
            realmRepository.close()
        }
    }

    override fun clearImportantInformation() {
        // Only the measurements of the shown boiler are marked for deletion, and all appointment
        // results are reset; nextDiagnostic and selectedMonth go to -1 instead of null.
        order.certification?.ketels?.get(activeBoiler)?.measurements?.forEach { measurement ->
            measurement.delete = true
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
        order.certification?.appointment?.nextDiagnostic = -1
        order.certification?.appointment?.nextDiagnosticStart = null
        order.certification?.appointment?.nextDiagnosticEnd = null
        order.certification?.appointment?.selectedMonth = -1

        order.certification?.appointment?.nextControlAgreed = null

        order.certification?.appointment?.agreeSuggestions = false

        order.certification?.appointment?.completed = false
    }

    override fun isComplete(): Boolean {
        // Stops at the first incomplete boiler and sets its confirmed to false; boilers before it
        // stay confirmed true and later ones are untouched. A null list counts as complete.
        order.certification?.ketels?.forEach { ketel ->
            if (!isComplete(ketel)) {
                ketel.fuel?.confirmed = false
                return false
            }

            ketel.fuel?.confirmed = true
        }
        return true
    }

    override fun hasChanges(): Boolean {
        // When the stored list is empty, any edited boiler with a type or subtype above 0 counts
        // as a change.
        val original = repository.orderModel.getFromId(order.id, true)!!

        if (original.certification?.ketels?.isEmpty() == true) {
            order.certification?.ketels?.forEach { ketel ->
                if ((ketel?.fuel?.type ?: 0) > 0 || (ketel?.fuel?.subType ?: 0) > 0) {
                    return true
                }
            }
            return false
        }

        if (original.certification?.ketels?.size != order.certification?.ketels?.size) {
            return true
        }

        for (i in 0 until (original.certification?.ketels?.size ?: 0)) {
            // Compares whole Fuel objects with !=, so the result depends on Fuel's equals.
            if (original.certification?.ketels?.get(i)?.fuel != order.certification?.ketels?.get(i)?.fuel) {
                return true
            }

            val originalHeatingWaterOrBoiler = original.certification?.ketels?.get(i)?.heatingWaterOrBoiler ?: -1

            // values -1 and 0 mean no device type was chosen
            if (originalHeatingWaterOrBoiler !in -1 until 1) {
                if (order.certification?.ketels?.get(i)?.heatingWaterOrBoiler != originalHeatingWaterOrBoiler) {
                    return true
                }
            }
        }

        return false
    }

    fun isComplete(boiler: Boiler): Boolean {
        // The check flag is emitted asynchronously, before and whatever the result of the checks
        // below.
        viewModelScope.launch {
            check.emit(true)
        }

        // In region B the device type must be one of DeviceTypes.containedValues(), for every
        // fuel.
        if (!DeviceTypes.containedValues().contains(boiler.heatingWaterOrBoiler) &&
            order.certification?.gewest == "B") {
            return false
        }

        when (boiler.fuel?.type) {
            FuelTypes.GAS.value -> {
                // In region V, gas needs label 1 to 5, or label 6 with labelOther text; e.g. label
                // 6 with empty text fails.
                if (order.certification?.gewest == "V" &&
                    boiler.fuel?.label !in 1..5 &&
                    !(boiler.fuel?.labelOther?.isNotEmpty() == true &&
                        boiler.fuel?.label == 6)) {
                    return false
                }

                // The Brussels propane and natural subtypes pass at once. After that, subtypes 1
                // to 4 pass, GAS_OTHER, 5 and 12 need non-empty subTypeOther, and any other or
                // null subtype fails.
                when (boiler.fuel?.subType) {
                    BrusselsSubFuelTypes.GAS_PROPANE.value,
                    BrusselsSubFuelTypes.GAS_NATURAL.value -> return true
                }

                when (boiler.fuel?.subType) {
                    in 1..4 -> return true

                    BrusselsSubFuelTypes.GAS_OTHER.value,
                    5,
                    12 -> {
                        if (!(boiler.fuel?.subTypeOther != null &&
                                boiler.fuel?.subTypeOther?.isNotEmpty() == true)) {
                            return false
                        }

                        return true
                    }

                    else -> return false
                }
            }

            // In region V, liquid fuel needs label 1, 8 or 9, or label 6 with labelOther text.
            FuelTypes.LIQUID.value -> {
                if (order.certification?.gewest == "V" &&
                    boiler.fuel?.label != 1 &&
                    boiler.fuel?.label != 8 &&
                    boiler.fuel?.label != 9 &&
                    !(boiler.fuel?.labelOther?.isNotEmpty() == true &&
                        boiler.fuel?.label == 6)) {
                    return false
                }

                // In region W, subtypes 5 to 7 pass without text; subtype 12 passes only with
                // subTypeOther text.
                if (order.certification?.gewest == "W" &&
                    boiler.fuel?.subType in 5..7) {
                    return true
                }

                if (order.certification?.gewest == "W" &&
                    (boiler.fuel?.subType == 5 ||
                        boiler.fuel?.subType == 12)) {
                    return boiler.fuel?.subTypeOther != null &&
                        boiler.fuel?.subTypeOther?.isNotEmpty() == true
                }

                // Outside W any liquid fuel that got here passes; in W any other subtype fails.
                return order.certification?.gewest != "W"
            }

            // In region V, solid fuel needs label 1, or label 6 with labelOther text.
            FuelTypes.SOLID.value -> {
                if (order.certification?.gewest == "V" &&
                    !(
                        (boiler.fuel?.label == 1) ||
                            (
                                boiler.fuel?.labelOther?.isNotEmpty() == true &&
                                    boiler.fuel?.label == 6
                                )
                        )
                ) {
                    return false
                }

                // Subtypes 301, 302, 8 to 11 and 13 pass with no further input.
                if ((boiler.fuel?.subType in 301..302) ||
                    // add all subtypes that should allow next
                    (boiler.fuel?.subType in 8..11 || boiler.fuel?.subType == 13)
                ) {
                    return true
                }

                // Subtypes 303, 5 and 12 pass only with subTypeOther text.
                if (boiler.fuel?.subType == 303 ||
                    boiler.fuel?.subType == 5 ||
                    boiler.fuel?.subType == 12
                ) {
                    if (!(boiler.fuel?.subTypeOther != null &&
                            boiler.fuel?.subTypeOther?.isNotEmpty() == true)
                    ) {
                        return false
                    }

                    return true
                }
            }
        }

        // A null or unknown fuel type, and any solid subtype not listed above, ends here as
        // incomplete.
        return false
    }
}
