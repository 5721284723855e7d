/*
 * Backs the cleaning step of an order's certificate. It loads a detached copy of the order and
 * edits its Cleaning in memory. It validates the answers in isComplete, saves the order back, and
 * detects edits by comparing with a freshly loaded copy.
 */
package be.jaltetec.antelope.certificate.cleaning.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.cleaning.Cleaning
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("SpreadOperator")
class CleaningV2ViewModel(orderId: Long) : ViewModel(),
    ActivityViewModel {

    private val realm: Realm = DefaultRealmProvider().openRealm()
    /**
     * The order is a detached copy, and an unknown id throws at construction.
     */
    override val order: Order = orderModel(realm).getFromId(orderId, copyFromRealm = true)!!

    override val completionCheckMap: Map<Int, Boolean>
        get() = emptyMap()

    /**
     * When no cleaning is stored, a new one is used, and it joins the order only on save.
     */
    val cleaning = order.certification?.reiniging ?: Cleaning()

    val check = MutableStateFlow(false)

    override suspend fun saveInformation(): Boolean {
        // With a null certification, the assignment is skipped and the cleaning is not saved.
        order.certification?.reiniging = cleaning
        val realm = DefaultRealmProvider().openRealm()
        return try {
            orderModel(this.realm).save(order) > 0
        } finally {
            realm.close()
        }
    }

    override fun isComplete(): Boolean {
        // Emitting false then true makes collectors see a change even when check was already true.
        viewModelScope.launch {
            check.emit(false)
            check.emit(true)
        }

        // Reset first so every early return leaves completed false.
        cleaning.completed = false

        // A value of 1 needs non-blank text and 0 passes; any other value, e.g. -1, fails.
        when (cleaning.otherCleanedFlanders) {
            1 -> if (cleaning.otherCleanedSpecified.isNullOrBlank()) return false
            0 -> {}
            else -> return false
        }

        // Any negative value fails and zero or more passes, e.g. -1 returns false.
        if (cleaning.nazichtGoedeWerking < 0) return false
        if (cleaning.terugSlag < 0) return false
        if (cleaning.schoorsteen < 0) return false

        if (cleaning.controleRookgasDichtheid < 0) return false

        // Checks depend on the first ketel's fuel. An empty list, other or null fuel types add no
        // checks.
        when (order.certification?.ketels?.firstOrNull()?.fuel?.type) {
            FuelTypes.GAS.value -> {
                if (cleaning.ontstoffing < 0) return false
                if (cleaning.branderBed < 0) return false
                if (cleaning.ventilator < 0) return false
            }

            FuelTypes.LIQUID.value -> {
                if (cleaning.filters < 0) return false
                if (cleaning.brander < 0) return false
                if (cleaning.boiler < 0) return false
            }
        }

        cleaning.completed = true
        return true
    }

    override fun hasChanges(): Boolean {
        // Each call reloads the order, and a missing stored cleaning is compared as a new
        // Cleaning.
        val dbOrder = orderModel(realm).getFromId(order.id, copyFromRealm = true)
        val those = dbOrder?.certification?.reiniging ?: Cleaning()
        return those != cleaning
    }

    override fun clearImportantInformation() {
        /*Do nothing*/
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }
}
