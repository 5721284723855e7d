/*
 * Keeps one order's certification editable in memory for the technician validation step and
 * exposes state flows for the screen. On construction it loads the order and the stored
 * technician. If any approval field is blank, it fetches technician data on the IO dispatcher,
 * copies it into the local object and emits it, then imports it into the repository on Main and
 * re-reads it. It also seeds a signature start time and a first boiler when they are missing. The
 * change checks compare the in-memory order with a fresh database copy, and saving goes through a
 * separately opened realm that is closed afterwards.
 */
package be.jaltetec.antelope.certificate.tv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.technician.Technician
import be.jaltetec.antelope.utils.extensions.orderModel

import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmInstant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow

class TechnicianValidationViewModel(
    val repository: IAntelopeRepository,
    val realm: Realm,
    orderId: Long
) : ViewModel(), ActivityViewModel {

    val check = MutableStateFlow(false)
    /**
     * The non-null assertion makes construction throw if no order matches orderId.
     */
    override val order: Order = realm.orderModel().getFromId(orderId, true)!!

    /**
     * isComplete() runs once here, so the map holds a Boolean snapshot taken at construction and
     * also triggers one toggle of check.
     */
    override val completionCheckMap = mapOf(0 to isComplete())

    private var technician: Technician? = repository.technicianModel.getTechnician()

    /**
     * Null when the order has no certification.
     */
    val technicianValidated = MutableStateFlow(order.certification?.technicianValidated)

    val observableTech = MutableStateFlow(technician)

    init {
        // A null technician also yields true, because each safe call gives null and isNullOrBlank
        // treats null as blank. Walloon fields are not checked here but are still overwritten
        // below.
        val needAllApproval = mutableListOf(
            technician?.approvalFlandersFluid.isNullOrBlank(),
            technician?.approvalFlandersG1.isNullOrBlank(),
            technician?.approvalFlandersG2.isNullOrBlank(),
            technician?.approvalBrusselsFluid.isNullOrBlank(),
            technician?.approvalBrusselsG1.isNullOrBlank(),
            technician?.approvalBrusselsG2.isNullOrBlank(),
            technician?.brusselsIdentificationNumber.isNullOrBlank()
        ).any { it }

        if (needAllApproval) {
            viewModelScope.launch(Dispatchers.IO) {
                // When the fetch returns null, the local technician is left unchanged and nothing
                // is emitted.
                val result = AntelopeRepository().getTechnician() ?: return@launch

                if (technician == null) {
                    technician = Technician()
                }

                technician?.approvalBrusselsFluid = result.brusselsL
                technician?.approvalBrusselsG1 = result.brusselsG1
                technician?.approvalBrusselsG2 = result.brusselsG2
                technician?.approvalFlandersFluid = result.flandersL
                technician?.approvalFlandersG1 = result.flandersG1
                technician?.approvalFlandersG2 = result.flandersG2
                technician?.approvalWalloonFluid = result.walloniaL
                technician?.approvalWalloonG1 = result.walloniaG1
                technician?.approvalWalloonG2 = result.walloniaG2
                technician?.brusselsIdentificationNumber = result.brusselsIdentifier
                technician?.function = result.function
                technician?.name = result.description
                technician?.mail = result.email
                technician?.lastModified = RealmInstant.now()

                // Emitting before the import lets the screen show the fetched values before the
                // repository has stored them.
                observableTech.emit(technician)

                withContext(Dispatchers.Main) {
                    repository.technicianModel.importDTO(result)
                    // Falls back to the in-memory copy if the repository still returns no
                    // technician after the import.
                    technician = repository.technicianModel.getTechnician() ?: technician
                    observableTech.emit(technician)
                }
            }
        }

        // The start time is stamped only when no signature exists, so reopening the screen keeps
        // the earlier start time.
        if (order.certification?.handtekeningInformatie == null) {
            order.certification?.handtekeningInformatie = Signature()
            order.certification?.handtekeningInformatie?.uurBegin = RealmInstant.now()
        }

        // The boiler is added only when the list exists and is empty; a null list is skipped.
        if (order.certification?.ketels?.isEmpty() == true) {
            order.certification?.ketels?.add(Boiler(0))
        }
    }

    override fun hasImportantChanges(): Boolean {
        val dbOrder = repository.orderModel.getFromId(order.id, true)!!

        // A type change counts only if the stored type is above zero; for example, stored 0 and
        // current 3 is not treated as important.
        if ((dbOrder.certification?.typeControle ?: 0) > 0) {
            if (dbOrder.certification?.typeControle != order.certification?.typeControle) return true
        }

        // A stored count of 0 skips this check, while a null stored count is compared.
        if (dbOrder.certification?.aantalKetels != 0) {
            if (dbOrder.certification?.aantalKetels != order.certification?.aantalKetels) return true
        }

        return order.certification?.hasImportantModifications(dbOrder.certification) == true
    }

    override suspend fun saveInformation(): Boolean {
        val handtekeningInformatie = order.certification?.handtekeningInformatie ?: Signature()

        if (handtekeningInformatie.uurBegin == null) {
            order.certification?.handtekeningInformatie?.uurBegin = RealmInstant.now()
            order.certification?.handtekeningInformatie = handtekeningInformatie
        }

        val openedRealm = DefaultRealmProvider().openRealm()
        // The result is true only when save reports a count above zero, and the realm is closed
        // even if save throws.
        try {
            return openedRealm.orderModel().save(order) > 0
        } finally {
            openedRealm.close()
        }
    }

    override fun clearImportantInformation() {
        val dbOrder = repository.orderModel.getFromId(order.id, true)!!

        // The boiler count drops to 1 only when the stored type is DELIVERY_T2 and the current
        // certification is not type 2.
        when (dbOrder.certification?.typeControle) {
            BrusselsCertificateControlTypes.DELIVERY_T2.value -> {
                if (order.certification?.isType2() == false) {
                    order.certification?.aantalKetels = 1
                }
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
        // nextDiagnostic and selectedMonth reset to -1 instead of null.
        order.certification?.appointment?.nextDiagnostic = -1
        order.certification?.appointment?.nextDiagnosticStart = null
        order.certification?.appointment?.nextDiagnosticEnd = null
        order.certification?.appointment?.selectedMonth = -1
        order.certification?.appointment?.nextControlAgreed = null
        order.certification?.appointment?.agreeSuggestions = false
        order.certification?.appointment?.completed = false

        order.certification?.ketels?.forEach {
            it.brusselsBoilerCompleted = false
            it.stooktoestelCompleted = false

            it.fuel?.confirmed = false
            it.measurements.forEach {
                // Measurements are flagged for deletion rather than removed from the list.
                it.delete = true
            }
            // A boiler with no fuel also gets gasType -1, because a null type never equals the gas
            // value.
            if (it.fuel?.type != FuelTypes.GAS.value) {
                it.gasType = -1
            }
        }
    }

    override fun isComplete(): Boolean {
        // Emitting false, yielding, then emitting true gives collectors a chance to see false, so
        // each call makes check emit true afresh.
        viewModelScope.launch {
            check.emit(false)
            yield()
            check.emit(true)
        }

        return order.certification?.isTechnicianValidationComplete() == true
    }

    override fun hasChanges(): Boolean {
        val dbOrder = repository.orderModel.getFromId(order.id, true)!!

        if (order.certification?.aantalKetels != dbOrder.certification?.aantalKetels) return true

        // Only indices present in both boiler lists are compared; a difference in length is caught
        // by the count check above.
        dbOrder.certification?.ketels?.forEachIndexed { index, b ->
            if (order.certification?.ketels?.indices?.contains(index) == true) {
                if (b.fuel?.type != order.certification?.ketels?.get(index)?.fuel?.type) return true
            }
        }

        return order.certification?.typeControle != dbOrder.certification?.typeControle
    }
}
