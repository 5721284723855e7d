/*
 * Backs a shutdown protocol form for one order. It loads the order through a Realm opened at
 * construction and edits a ShutdownProtocol taken from the order's certification or newly created.
 * On save, it writes that protocol back through a second Realm. isComplete marks missing
 * signatures through LiveData observers, isSignable gates signing on six checklist answers, and
 * hasChanges compares the protocol against the stored copy.
 */
package be.jaltetec.antelope.certificate.shutdown

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.utils.extensions.isComplete
import be.jaltetec.antelope.utils.extensions.orderModel

import io.realm.kotlin.Realm

class ShutdownProtocolViewModel(orderId: Long) : ViewModel(), ActivityViewModel {

    val realm: Realm = DefaultRealmProvider().openRealm()

    override val order: Order = realm.orderModel().getFromId(orderId, true)!!
    /**
     * A new ShutdownProtocol is used when the order has no certification or no protocol yet.
     */
    val sp = order.certification?.shutdownProtocol ?: ShutdownProtocol()

    override val completionCheckMap: Map<Int, Boolean>
        get() = mapOf()

    val signerSignatureInvalid = MutableLiveData<Boolean>()
    val techSignatureInvalid = MutableLiveData<Boolean>()
    val check = MutableLiveData<Boolean>()

    override suspend fun saveInformation() : Boolean {
        order.certification?.shutdownProtocol = sp
        // Saving uses its own Realm, closed in finally even if save throws; the result is true
        // only when save reports a positive count.
        val saveRealm = DefaultRealmProvider().openRealm()
        try {
            return saveRealm.orderModel().save(order) > 0
        } finally {
            saveRealm.close()
        }
    }

    override fun clearImportantInformation() {
        sp.clientSignature = null
        sp.completed = false
    }

    override fun isComplete(): Boolean {
        // Show missing fields in tabs
        check.value = false
        check.value = true

        // The completed flag is stored before signature errors are raised, so it reflects the
        // state at each check.
        sp.completed = sp.isComplete()

        if (!sp.isComplete()) {
            if (sp.clientSignature.isNullOrBlank()) {
                // Toggle the value so observers are notified on every check
                signerSignatureInvalid.value = false
                signerSignatureInvalid.value = true
            }
            if (sp.technicianSignature.isNullOrBlank()) {
                // Toggle the value so observers are notified on every check
                techSignatureInvalid.value = false
                techSignatureInvalid.value = true
            }
        }
        return sp.isComplete()
    }

    fun isSignable(): Boolean {
        // Each checklist field must equal exactly 1; any other value, including an unset one,
        // blocks signing.
        if(sp.certificate != 1) return false
        if(sp.stopCock != 1) return false
        if(sp.informedInWriting != 1) return false
        if(sp.warningLabel != 1) return false
        if(sp.verbalWarning != 1) return false
        if(sp.shutdownOperation != 1) return false

        return true
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun hasChanges(): Boolean {
        // The !! throws if the order is no longer stored.
        val orderFromRealm = OrderRepository.getFromId(order.id)!!
        // Check for completely new ShutdownProtocol object
        if (sp == ShutdownProtocol()) {
            return false
        }
        // Check for changes
        return sp != orderFromRealm.certification?.shutdownProtocol
    }

    override fun onCleared() {
        // Closes the Realm opened at construction before the ViewModel is torn down.
        realm.close()
        super.onCleared()
    }
}
