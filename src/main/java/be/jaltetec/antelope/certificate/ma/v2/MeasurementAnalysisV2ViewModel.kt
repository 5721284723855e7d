/*
 * Loads one order from Realm by id and serves its boilers to a measurement analysis screen, with
 * currentBoiler starting at boiler 0 and check toggled on each completeness check. saveInformation
 * fills in default control information and dates every non-skipped measurement. It also copies
 * shared start and stop times onto those measurements, then writes the order through a separately
 * opened Realm. hasChanges compares the in-memory order with a fresh read, boiler by boiler and
 * measurement by measurement. Field order matters: realm must exist before order is read, and
 * order before currentBoiler.
 */
package be.jaltetec.antelope.certificate.ma.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.core.extensions.toString

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import timber.log.Timber

import java.util.Date

class MeasurementAnalysisV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {


    private val realm = DefaultRealmProvider().openRealm()

    /**
     * The trailing !! makes construction throw when no order has the given id.
     */
    override val order = realm.orderModel().getFromId(orderId, true)!!
    override val completionCheckMap: Map<Int, Boolean>
        get() = emptyMap()

    override suspend fun saveInformation(): Boolean {
        // Created only when absent, so existing control information is never replaced; the first
        // boiler's stooktoestel is passed to BrusselsExhaustTypes.get, or null when there is no
        // boiler.
        if (order.certification!!.controlInformation == null) {
            order.certification!!.controlInformation = ControlInformation(
                exhaustType = BrusselsExhaustTypes.get(
                    order.certification?.ketels?.firstOrNull()
                        ?.stooktoestel.takeIf { it != null && order.certification?.ketels?.firstOrNull() != null }),
            )
        }

        order.certification?.ketels?.forEach { boiler ->
            // Set start end stop time globally in measurements
            val validMeasurements = boiler.measurements.filter { !it.overgeslaan }
            // startTime keeps the date of the first non-skipped measurement in list order and
            // stopTime the last, both as dd/MM/yyyy HH:mm; measurements dated 09:00, 09:15 and
            // 09:30 all get start 09:00 and stop 09:30.
            var startTime : String? = null
            var stopTime : String? = null
            validMeasurements.forEach { measurement ->
                // If not measured, set it to now
                if (measurement.datumMeting == null) {
                    // Filling a missing date before formatting means every valid measurement
                    // contributes a time.
                    measurement.datumMeting = Date().toRealmInstant()
                }
                if (startTime == null) {
                    startTime = measurement.datumMeting?.toDate().toString("dd/MM/yyyy HH:mm")
                }
                stopTime = measurement.datumMeting?.toDate().toString("dd/MM/yyyy HH:mm")
            }
            boiler.measurements.filter { !it.overgeslaan }.forEach {
                it.startTime = startTime
                it.stopTime = stopTime
            }
            // Assigned only while still null, so the earliest boiler that supplies a value decides
            // it and later boilers do not override it.
            if(order.certification?.controlInformation?.exigenceCombustionEmissions == null) order.certification?.controlInformation?.exigenceCombustionEmissions = boiler.requirementsMet

        }
        // The write uses its own Realm, closed in finally even if save throws; success means save
        // returned a positive count.
        val realm = DefaultRealmProvider().openRealm()
        try {
            return realm.orderModel().save(order) > 0
        } finally {
            realm.close()
        }
    }

    /**
     * Fails at construction when the order has no boiler at index 0.
     */
    val currentBoiler: MutableStateFlow<Boiler> = MutableStateFlow(swapBoiler(0))
    val check: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun isComplete(): Boolean {
        // Stops at the first boiler whose analysisCompleted ends up false, leaving the boilers
        // after it untouched.
        order.certification?.ketels?.forEachIndexed { i, boiler ->
            boiler.analysisCompleted = isComplete(i)
            if(!boiler.analysisCompleted) return false
        }
        return true
    }

    internal fun isComplete(boilerIndex: Int): Boolean {
        Timber.d("MeasurementV2: isComplete($boilerIndex)")
        // get throws for an index past the list; the value is null only when certification or
        // ketels is null.
        val currentBoiler = order.certification?.ketels?.get(boilerIndex)


        // Toggle the check flow so observers re-evaluate
        viewModelScope.launch {
            // Emitting false, yielding, then emitting true lets collectors see a change even when
            // check is already true, since a StateFlow drops equal values.
            check.emit(false)
            yield()
            check.emit(true)
        }

        // Only liquid-fuel boilers get their measurements flagged; the method returns true for
        // every fuel type.
        currentBoiler?.let { boiler ->
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                // Mark all non-skipped measurements as analysed
                val validMeasurements = boiler.measurements.filter { !it.overgeslaan }
                validMeasurements.forEach { measurement ->
                    measurement.analysisCompleted = true
                }
            }
        }
        return true
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun hasChanges(): Boolean {
        // An empty stored boiler list counts as no change.
        val storedOrder = realm.orderModel().getFromId(order.id, true)!!
        if (storedOrder.certification?.ketels?.isEmpty() == true) return false
        storedOrder.certification?.ketels?.forEachIndexed { i, storedBoiler ->
            val otherBoiler = order.certification?.ketels?.get(i)
            // Pairs are matched by index: stored boiler i against the order's boiler i, then
            // stored measurement x against measurement x of that boiler.
            if (storedBoiler != otherBoiler) return true
            storedBoiler.measurements.forEachIndexed { x, measure ->
                val otherMeasure = order.certification?.ketels?.get(i)?.measurements?.get(x)
                if (measure != otherMeasure) return true
            }
        }
        return false
    }

    override fun clearImportantInformation(): Unit? {
        return null
    }

    /**
     * Throws when certification is null or the index is out of range.
     */
    internal fun swapBoiler(index: Int): Boiler {
        return order.certification!!.ketels.get(index)
    }


}
