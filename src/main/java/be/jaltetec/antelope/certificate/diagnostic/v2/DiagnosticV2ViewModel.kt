/*
 * Edits an order's diagnostic across two form parts. The order is loaded when the view model is
 * built. Each validator emits true on check and sets completed to false at its first failed rule.
 * Only isComplete sets it to true. Saving goes through a separate realm, and hasChanges compares
 * against a fresh read.
 */
package be.jaltetec.antelope.certificate.diagnostic.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.diagnostic.Diagnostic
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DiagnosticV2ViewModel(
    orderId: Long
): ViewModel(),
ActivityViewModel {
    private val realm = DefaultRealmProvider().openRealm()
    override val order: Order =
        realm.orderModel().getFromId(orderId, true)!!

    /**
     * With no certification or no diagnostic, a detached Diagnostic is used. saveInformation
     * cannot attach it if certification is null.
     */
    val diagnosis = order.certification?.diagnose ?: Diagnostic()

    val check = MutableSharedFlow<Boolean>()

    /**
     * Each read runs both validators, which emits on check and may clear completed.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() = mapOf(
            0 to isDiagnosisComplete(),
            1 to isPart2Complete(),
        )
    internal fun isPart2Complete() : Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        // A control-system answer of 0 or less requires all four sub-answers; any negative one,
        // e.g. -1, fails.
        if (diagnosis.controlSystemAbsent <= 0) {
            if (listOf(
                    diagnosis.controlSystemManual,
                    diagnosis.controlSystemThermometer,
                    diagnosis.controlSystemClock,
                    diagnosis.controlSystemNightMode
                ).any { it < 0 }
            ) {
                diagnosis.completed = false
                return false
            }
        }
        // A pump answer of 0 passes, 1 needs a non-blank location, and others, e.g. 2, fail.
        if (diagnosis.pumpProblemIndication == 0) return true
        if (diagnosis.pumpProblemIndication != 1 ||
            diagnosis.pumpProblemLocation.isNullOrBlank()) {
            diagnosis.completed = false
            return false
        }
        return true
    }
    internal fun isDiagnosisComplete() : Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        // With diagnosePresent 0, modificationAfter 0 needs diagnosticDelayed ≥ 0, and 1 needs
        // diagnosticModification2Years ≥ 0. With 1, modificationSince 0 passes.
        if (diagnosis.diagnosePresent == 0) {
            if (diagnosis.diagnosticModificationAfter != 0) {
                if (diagnosis.diagnosticModificationAfter != 1 ||
                    diagnosis.diagnosticModification2Years < 0) {
                    diagnosis.completed = false
                    return false
                }
            } else  if (diagnosis.diagnosticDelayed < 0 ) {
                diagnosis.completed = false
                return false
            }

        } else if(diagnosis.diagnosePresent == 1) {
            if(diagnosis.diagnosticModificationSince != 0) {
                if (diagnosis.diagnosticModificationSince != 1 ||
                    diagnosis.diagnosticModification2Years < 0) {
                    diagnosis.completed = false
                    return false
                }
            }
        } else {
            // Any value other than 0 or 1, e.g. -1, fails.
            diagnosis.completed = false
            return false
        }
        return true
    }

    override suspend fun saveInformation(): Boolean {
        order.certification?.diagnose = this.diagnosis
        val saveRealm = DefaultRealmProvider().openRealm()
        try {
            // Success means save returned more than 0. The finally closes the extra realm even if
            // save throws.
            return saveRealm.orderModel().save(order) > 0
        } finally {
            saveRealm.close()
        }
    }

    override fun clearImportantInformation(): Unit? {
        return null
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun isComplete(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        if (!isDiagnosisComplete()) return false
        if (!isPart2Complete()) return false
        diagnosis.completed = true
        return true
    }

    override fun hasChanges(): Boolean {
        // Re-reads the order and compares its stored diagnostic with the edited one using equals.
        return (realm.orderModel().getFromId(order.id, true)!!.certification?.diagnose ?: Diagnostic()) != diagnosis
    }
}
