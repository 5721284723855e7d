/*
 * Backs a delete screen: one realm opened at construction serves the login, the flow of
 * uncompleted overviews and order lookups, while delete and save each open and close their own
 * realm. The shared realm is closed in onCleared.
 */
package be.jaltetec.antelope.delete

import androidx.lifecycle.ViewModel

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.utils.extensions.loginModel
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.overviewModel

import io.realm.kotlin.Realm
import io.realm.kotlin.notifications.ResultsChange

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class DeleteViewModel : ViewModel() {

    val realm: Realm = DefaultRealmProvider().openRealm()

    /**
     * Queried on first access and then cached, including a null result.
     */
    val login: Login? by lazy { realm.loginModel().getLogin() }

    val orders: Flow<ResultsChange<Overview>> = realm.overviewModel().getUncompleted()

    fun getOrder(orderId: Long): Order? = realm.orderModel().getFromId(orderId, true)

    // Deletes through a separate realm instance that is closed afterwards; any failure yields false.
    suspend fun delete(orderId: Long): Boolean {
        return try {
            val deleteRealm = DefaultRealmProvider().openRealm()
            // The finally block closes the realm even when delete throws; that exception then
            // reaches the outer catch and becomes false.
            try {
                deleteRealm.orderModel().delete(orderId)
            } finally {
                deleteRealm.close()
            }
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Unlike delete, failures propagate to the caller, though the realm is still closed first.
     */
    suspend fun save(order: Order): Long {
        val saveRealm = DefaultRealmProvider().openRealm()
        try {
            return saveRealm.orderModel().save(order)
        } finally {
            saveRealm.close()
        }
    }

    override fun onCleared() {
        realm.close()
        super.onCleared()
    }
}
