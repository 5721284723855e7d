/*
 * Loads one order at construction, gives its certification an empty LaunchInfo when it has none,
 * and publishes that object through li. saveInformation writes the whole order through a
 * separately opened realm, hasChanges compares the stored launch information with li's value, and
 * isComplete reads completion from the order while pulsing check.
 */
package be.jaltetec.antelope.certificate.li.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.li.LaunchInfo
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel

import io.realm.kotlin.Realm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LaunchInfoV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {
    private val realm: Realm = DefaultRealmProvider().openRealm()

    override val order: Order
    val li: MutableStateFlow<LaunchInfo?>
    val check: MutableStateFlow<Boolean>

    init {
        val dao = realm.orderModel()
        order = dao.getFromId(orderId,true)!!

        li = MutableStateFlow(null)
        check = MutableStateFlow(false)
        if (order.certification?.launchInformation == null) {
            order.certification?.launchInformation = LaunchInfo()
        }
        // li stays null until this coroutine runs, and a null certification keeps it null.
        viewModelScope.launch {
            li.emit(order.certification?.launchInformation)
        }
    }

    override val completionCheckMap: Map<Int, Boolean>
        get() = emptyMap()

    override suspend fun saveInformation(): Boolean {
        var result = false
        // The write realm is closed in finally even if save throws, and only a save result above
        // zero counts as success.
        val newRealm = DefaultRealmProvider().openRealm()
        try {
            val dao = newRealm.orderModel()
            if (dao.save(order) > 0L) {
                result = true
            }
        } finally {
            newRealm.close()
        }
        return result
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun isComplete(): Boolean {
        // Emitting false then true gives check observers a change on every call, even when the
        // last value was already true.
        viewModelScope.launch {
            check.emit(false)
            check.emit(true)
        }
        return order.certification?.launchInformation?.isComplete?:false
    }

    override fun hasChanges(): Boolean {
        val storedOrder: Order? = realm.orderModel().getFromId(order.id, true)
        // When nothing is stored, the order counts as unchanged.
        return if (storedOrder?.certification?.launchInformation != null) {
            storedOrder.certification!!.launchInformation != li.value
        } else {
            false
        }
    }

    override fun clearImportantInformation() {
    }
}
