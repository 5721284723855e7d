/*
 * Backs an editing screen for the control information attached to an order's certification. On
 * construction it loads the order from a Realm and reuses its stored ControlInformation, or builds
 * a blank one from the first boiler's stooktoestel, then normalises some requirement fields.
 * completionCheckMap reports which tabs are complete, and isComplete folds that map into one flag
 * and pulses check. saveInformation writes ci back onto the order and persists it, while
 * hasChanges compares ci with a freshly reloaded copy of the order.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The control v2 view model.
 *
 * @param orderId the order id to be controled.
 */
class ControlV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {

    /**
     * This realm stays open for the view model's lifetime, because hasChanges reloads the order
     * through it.
     */
    private val realm = DefaultRealmProvider().openRealm()
    /**
     * The !! throws if no order exists for orderId.
     */
    override val order: Order = realm.orderModel().getFromId(orderId, true)!!

    val tabPage = MutableStateFlow(0)
    /**
     * A new record is not attached to the order until saveInformation assigns it.
     */
    val ci: ControlInformation = order.certification?.controlInformation ?: ControlInformation(BrusselsExhaustTypes[order.certification?.ketels?.firstOrNull()?.stooktoestel])
    val check = MutableStateFlow(false)


    init {
        // no channel requirements for heating appliance type 4 on a control that is not saved yet
        if (order.certification?.apiBoilers?.firstOrNull()?.stooktoestel == 4 && ci.realmId == 0L) {
            // realmId 0L marks a record that has never been stored, so a saved choice is never
            // overwritten here; -1 is the same "not applicable" marker used for b1 below.
            ci.exigenceChannelsState = -1
        }

        // disable b1 if not mandatory
        if (!ci.isRequirementsB1Mandatory(order.certification?.ketels?.firstOrNull()?.stooktoestel)) {
            // Recomputed on every construction, so a stored b1 value is replaced whenever b1 is
            // not mandatory for the first boiler's type.
            ci.exigenceB1Existing = -1
        } else {
            // reset b1 if it is not correct
            if (!ci.isRequirementsB1Correct()) {
                ci.exigenceB1Existing = 0
            }
        }

        // fall back to the last boiler's requirements when no emissions exigence is set
        if (order.certification?.controlInformation?.exigenceCombustionEmissions == null) {
            // This checks the order's stored record rather than ci, and reads the last boiler
            // while the other checks read the first.
            order.certification?.ketels?.lastOrNull()?.let { boiler ->
                ci.exigenceCombustionEmissions = boiler.requirementsMet
            }
        }

    }

    /**
     * get the completion check map.
     *
     * @return the map of true/false items.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() {
        // Keys are positions in lst, not fixed tab numbers: for an installation, maintenance and
        // evaluation are skipped, so requirements lands at key 0 and PEB at key 1. The PEB check's
        // certification!! throws when the order has no certification.
        val map = mutableMapOf<Int, Boolean>()
        val lst = mutableListOf<Boolean>()

        // tab 0 - maintenance
        if (order.certification?.isInstallation() != true) {
            lst.add(
                ci.isMaintenanceComplete(
                    order.certification?.controlReasonMaintenance,
                    order.certification?.ketels?.firstOrNull()?.individualCollective,
                    order.certification?.ketels?.firstOrNull()?.verwarmingsSysteem,
                ),
            )
        }

        // tab 1 - requirements
        lst.add(
            ci.isRequirementsComplete(
                order.certification?.ketels?.firstOrNull()?.stooktoestel,
                order.certification?.anyBelow3Pa(),
                order.certification?.anyLimitValuesExceeded(),
                order.certification?.ketels?.any { b -> b.measurements.all { m -> m.overgeslaan } },
                BrusselsCertificateControlTypes[order.certification?.typeControle],
                BrusselsPeriodicReasons[order.certification?.controlReasonMaintenance],
            ),
        )

        // tab 2 - evaluation
        if (order.certification?.isInstallation() != true) {
            lst.add(
                ci.isEvaluationComplete(
                    order.certification?.ketels?.firstOrNull()?.verwarmingsSysteem ?: -1,
                    order.certification?.typeControle ?: -1,
                ),
            )
        }

        // tab 3 - peb
        lst.add(
            ci.isPEBComplete(
                order.certification?.ketels?.firstOrNull()?.dischargeChannelCombustionGasses,
                order.certification?.ketels?.firstOrNull()?.warmteAfgifte ?: -1,
                order.certification!!.typeControle,
            ),
        )


        for ((i, b) in lst.withIndex()) {
            map[i] = b
        }
        return map
    }

    override suspend fun saveInformation(): Boolean {
        // ci must be assigned before saving, or a newly built record would never be persisted.
        order.certification?.controlInformation = ci
        val realm = DefaultRealmProvider().openRealm()
        try {
            return realm.orderModel().save(order) > 0
        } finally {
            // This second realm is closed even when save throws; any count above zero counts as
            // success.
            realm.close()
        }
    }

    override fun isComplete(): Boolean {
        // Emitting false first makes the value change even if it was already true, since a
        // StateFlow ignores equal values. The coroutine runs independently of the return below.
        viewModelScope.launch {
            check.emit(false)
            check.emit(true)
        }
        val complete = completionCheckMap.values.all { b -> b }
        // Storing the flag in ci makes it part of what saveInformation persists.
        ci.controlCompleted = complete
        return complete
    }

    override fun hasChanges(): Boolean {
        val obj = realm.orderModel().getFromId(order.id, true)!!
        // A ci equal to a blank record for the stored boiler type counts as unchanged. Otherwise
        // it is compared with the stored record, and a null stored record always counts as
        // changed.
        if (ci != ControlInformation(BrusselsExhaustTypes[obj.certification?.ketels?.firstOrNull()?.stooktoestel])) {
            return obj.certification!!.controlInformation != ci
        }
        return false
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun clearImportantInformation() {
        // not implemented
    }
}
