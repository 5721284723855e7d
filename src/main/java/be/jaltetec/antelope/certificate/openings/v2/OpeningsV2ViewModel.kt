/*
 * Loads an order by id from a Realm that is opened when the view model is built, then validates
 * and saves the first boiler of that order's certification. The boiler and region are read once,
 * when the view model is built. isComplete runs checks that depend on the region and returns false
 * at the first field that fails. When every check passes, it marks the boiler complete.
 * saveInformation runs isComplete, updates each measurement from the boiler, and then saves the
 * whole order through a second Realm that it closes afterwards.
 */
package be.jaltetec.antelope.certificate.openings.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.ExhaustTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.extensions.orderModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class OpeningsV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {

    private val realm = DefaultRealmProvider().openRealm()

    /**
     * The !! throws if no order matches the id.
     */
    override val order = realm.orderModel().getFromId(orderId, true)!!

    val check = MutableStateFlow(false)
    /**
     * A null or empty boiler list falls back to a new Boiler.
     */
    val boiler = order.certification?.ketels?.firstOrNull() ?: Boiler()
    val region = order.certification?.gewest

    override val completionCheckMap: Map<Int, Boolean>
        get() = emptyMap()

    init {

        Timber.d("OpeningsV2: init VM")
        // This runs once, so the region "W" check of requiredRemark in isComplete sees the copied
        // present remark.
        if (order.certification?.gewest == "W") {
            // Copy each boiler's present remark into its required remark
            order.certification?.ketels?.forEach {
                it.requiredRemark = it.presentRemark
            }
        }
    }

    override suspend fun saveInformation(): Boolean {
        // isComplete only ever sets this flag to true itself, so this assignment is what records
        // false for an incomplete boiler.
        boiler.ventilatieMeetOpeningCompleted = isComplete()

        boiler.measurements.forEach {
            // Only the exact value 1 marks a measurement as okay; for example, 2 or 0 gives false.
            it.okDrukSchoorsteen = boiler.drukRookgasafvoerKanaal == 1
        }

        val r = DefaultRealmProvider().openRealm()
        try {
            // The save counts as a success only when save returns a value greater than zero; the
            // finally block closes this Realm even if save throws.
            return r.orderModel().save(order).let { it > 0 }
        } finally {
            r.close()
        }
    }

    override fun clearImportantInformation(): Unit? {
        // do nothing
        return null
    }

    override fun hasImportantChanges() = false

    override fun isComplete(): Boolean {
        // Re-trigger observers of the check flow
        viewModelScope.launch {
            // A StateFlow skips a value equal to its current one, so emitting false before true
            // makes collectors see a change even when the flow already holds true.
            check.emit(false)
            check.emit(true)
        }
        // Negative values count as unanswered; a region other than "V" or "W" skips every check
        // and passes.
        if (region == "V") {
            // A
            if (boiler.drukRookgasafvoerKanaal <= 0) return false
            // B
            if (boiler.verluchting < 0) return false

            // C
            boiler.fuel?.let {
                if (it.type == FuelTypes.LIQUID.value && boiler.zichtbaarOliespoor < 0) return false
            }

            // D
            if ((boiler.fuel?.type in FuelTypes.GAS.value..FuelTypes.LIQUID.value) &&
                boiler.stooktoestel == ExhaustTypes.B.value && boiler.ongewensteCondens < 0
            ) {
                return false
            }

            // E
            boiler.fuel?.let {
                if (it.type == FuelTypes.SOLID.value && boiler.hinderlijkeRook < 0) return false
            }

            // F
            if (((boiler.fuel?.type in FuelTypes.GAS.value..FuelTypes.LIQUID.value)) &&
                boiler.stooktoestel in 2..3 && boiler.dichtheidRookgas < 0
            ) {
                return false
            }

            // G
            boiler.fuel?.let {
                if (it.type == FuelTypes.GAS.value && boiler.dichtheidBrandstof < 0) return false
            }

            // H
            when (boiler.present) {
                0 -> {
                    if (boiler.presentRemark.isNullOrBlank()) return false
                }

                1 -> { /* no need */
                }

                else -> return false
            }
        } else if (region == "W") {
            // A
            if (boiler.ventilatie < 0) return false
            if (boiler.datumWallonie <= 0) return false
            if (boiler.amenee < 0) return false
            if (boiler.dispositif < 0) return false
            // A 0 in any one of these three fields makes actionsRequired text mandatory.
            if (boiler.ventilatie == 0 || boiler.amenee == 0 || boiler.dispositif == 0) {
                if (boiler.actionsRequired.isNullOrBlank()) {
                    return false
                }
            }
            // B
            if (boiler.required < 0) return false
            if (boiler.requiredState <= 0) return false

            // A requiredState of 2 or 3 needs a requiredRemark; 1 does not.
            if ((boiler.requiredState) in listOf(2, 3) && boiler.requiredRemark.isNullOrBlank()) return false
        }
        // Every path that passes reaches this line, including regions with no checks.
        boiler.ventilatieMeetOpeningCompleted = true
        return true
    }

    override fun hasChanges(): Boolean {
        // The order is reloaded through the view model's own Realm, and its first boiler is
        // compared with the edited one using equals.
        val order = realm.orderModel().getFromId(order.id, true)
        val presentBoiler = order?.certification?.ketels?.firstOrNull()
        return presentBoiler != boiler
    }
}
