/*
 * Holds the launch information of one order for the form, using a Realm opened at construction and
 * closed in onCleared. The order is loaded by id and its launch info is used directly, or a new
 * one when none exists. Seven applicability values are exposed as live data, and every change is
 * written back into that launch info object. Saving attaches it to the order's certification and
 * stores the order through OrderRepository.
 */
package be.jaltetec.antelope.certificate.li

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.utils.extensions.orderModel

import io.realm.kotlin.Realm

class LaunchInfoViewModel(orderId: Long) : ViewModel(), ActivityViewModel {

    val realm: Realm = DefaultRealmProvider().openRealm()

    /**
     * !! throws if no order exists for this id.
     */
    override val order = realm.orderModel().getFromId(orderId, true)!!
    /**
     * A new LaunchInfo is linked to the order only in saveInformation, and only if the
     * certification exists.
     */
    val li = order.certification?.launchInformation ?: LaunchInfo()

    val ext1Applicable = MediatorLiveData<Int>()
    val ext2Applicable = MediatorLiveData<Int>()
    val ext3Applicable = MediatorLiveData<Int>()

    val ext4Applicable = MediatorLiveData<Int>()
    val channelAirApplicable = MediatorLiveData<Int>()
    val pipesWWApplicable = MediatorLiveData<Int>()

    val swwApplicable = MediatorLiveData<Int>()

    val check = MutableLiveData<Boolean>()

    init {

        // Fields are seeded from the launch info before any source is attached, so the form opens
        // with the stored values.
        ext1Applicable.value = li.energyMeasurementApplicable
        ext2Applicable.value = li.documentsHeatingSystemApplicable
        ext3Applicable.value = li.thermalInsulationApplicable
        ext4Applicable.value = li.regulationsHeatingSystemApplicable

        channelAirApplicable.value = li.channelAirApplicable
        pipesWWApplicable.value = li.pipesWWApplicable
        swwApplicable.value = li.swwApplicable

        // Each field observes itself to write every change back into the launch info
        ext1Applicable.addSource(ext1Applicable) { li.energyMeasurementApplicable = it ?: 0 }
        // Sources deliver only while the mediator has an active observer, such as the binding with
        // a lifecycle owner; a null value is stored as 0.
        ext2Applicable.addSource(ext2Applicable) { li.documentsHeatingSystemApplicable = it ?: 0 }
        ext3Applicable.addSource(ext3Applicable) { li.thermalInsulationApplicable = it ?: 0 }
        ext4Applicable.addSource(ext4Applicable) { li.regulationsHeatingSystemApplicable = it ?: 0 }

        channelAirApplicable.addSource(channelAirApplicable) { li.channelAirApplicable = it ?: 0 }
        pipesWWApplicable.addSource(pipesWWApplicable) { li.pipesWWApplicable = it ?: 0 }

        swwApplicable.addSource(swwApplicable) { li.swwApplicable = it ?: 0 }
    }

    override fun clearImportantInformation() {}

    /**
     * The map is empty, so no per-field completion results are reported.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() {
        return mapOf()
    }

    override suspend fun saveInformation(): Boolean {
        order.certification?.launchInformation = li
        // Success means the repository returned a value above zero.
        return OrderRepository.save(order) > 0
    }

    override fun isComplete(): Boolean {
        // Setting false and then true makes observers see a change on every call, even if check
        // was already true; the activity calls this from lifecycleScope, which runs on the main
        // thread as setValue requires.
        check.value = false
        check.value = true
        return li.isComplete
    }

    override fun hasChanges(): Boolean {
        // The order is read again from Realm so the stored launch info can be compared with the
        // edited one.
        val orderDB = realm.orderModel().getFromId(order.id, true)
        val liDB = orderDB?.certification?.launchInformation

        // Returns false when no launch info is stored yet; otherwise compares it with li using
        // equals.
        return  liDB?.let {
            orderDB?.certification!!.launchInformation != li
        } ?: false
    }

    override fun hasImportantChanges() = false

    override fun onCleared() {

        // The Realm opened for this view model is released when the view model is cleared.
        realm.close()
        super.onCleared()
    }

}
