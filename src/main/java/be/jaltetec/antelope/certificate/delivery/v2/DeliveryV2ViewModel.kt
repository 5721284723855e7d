/*
 * Holds an order's delivery information and decides whether the region-specific delivery checklist
 * is filled in. The region code on the certification picks the checks: "W" selects the two
 * Wallonia parts and "V" the three Flanders parts. Each part check launches an emission of true on
 * check before it validates, and launches false only when it passes, so a failing part leaves true
 * as its last emission. isComplete stores its verdict in delivery.completed. saveInformation
 * writes delivery back into the order, and hasChanges compares it with a freshly loaded copy.
 */
package be.jaltetec.antelope.certificate.delivery.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.delivery.DeliveryInformation
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.orderModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Construction throws a NullPointerException when no order exists for orderId, because of the
 * non-null assertion on the lookup.
 */
class DeliveryV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {
    /**
     * This realm is opened at construction and reused by hasChanges to reload the order.
     */
    private val realm = DefaultRealmProvider().openRealm()

    override val order: Order = orderModel(realm).getFromId(orderId, copyFromRealm = true)!!

    /**
     * When the certification or its delivery information is null, a new DeliveryInformation is
     * used. It is linked to the order only in saveInformation.
     */
    val delivery = order.certification?.opleveringsInformatie ?: DeliveryInformation()

    // Emits true when a completion check starts and false once it passes
    val check = MutableSharedFlow<Boolean>()


    /**
     * Keys are part indices: 0 to 1 for Wallonia and 0 to 2 for Flanders. Any other region,
     * including null, gives an empty map. The getter rebuilds the map on every read, so each
     * access reruns all checks and their emissions.
     */
    override val completionCheckMap: Map<Int, Boolean>
        get() {
        val gewest = order.certification?.gewest
        return if (gewest == "W") {
            mapOf(
                0 to isWalloniaPart1Completed(),
                1 to isWalloniaPart2Completed()
            )
        } else if (gewest == "V") {
            mapOf(
                0 to isFlandersPart1Completed(),
                1 to isFlandersPart2Completed(),
                2 to isFlandersPart3Completed()
            )
        } else {
            mapOf()
        }

    }

    /**
     * Negative values mark unanswered fields. For example, instructiesAanwezig = -1 returns false
     * right away, before the false emission is launched.
     */
    internal fun isFlandersPart1Completed(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        if (delivery.instructiesAanwezig < 0) return false
        if (delivery.aansluitMateriaal < 0) return false
        if (delivery.aansluitLengte < 0) return false
        if (delivery.aansluitBochten < 0) return false
        if (delivery.aansluitMeetopeningen < 0) return false
        if (delivery.afvoerMateriaal < 0) return false
        if (delivery.afvoerLengte < 0) return false
        if (delivery.afvoerDiameter < 0) return false
        if (delivery.afvoerBochten < 0) return false
        if (delivery.afvoerUitmonding < 0) return false
        if (delivery.afvoerIsolatie < 0) return false
        viewModelScope.launch {
            check.emit(false)
        }
        return true
    }

    internal fun isFlandersPart2Completed(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        if (delivery.ventilatieDirect < 0) return false
        if (delivery.lekken < 0) return false
        if (delivery.beveiligingVeiligheid < 0) return false
        if (delivery.beveiligingVoordruk < 0) return false
        // This field is nullable, and null means no pressure was entered.
        if (delivery.beveiligingVoordrukBar == null) return false

        // The liquid-fuel fields are required only when the first boiler burns liquid fuel.
        if (order.certification?.ketels?.firstOrNull()?.fuel?.type == FuelTypes.LIQUID.value) {
            if (delivery.vloeiDichtheid < 0) return false
            if (delivery.vloeiVoorfilter < 0) return false
            if (delivery.vloeiTrekregelaar < 0) return false
        }

        viewModelScope.launch {
            check.emit(false)
        }
        return true
    }

    private fun isFlandersPart3Completed(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        // Only aansluitingsPijp depends on this flag. It uses the same first-boiler fuel test as
        // part 2.
        val isLiquid = order.certification?.ketels?.firstOrNull()?.fuel?.type == FuelTypes.LIQUID.value
        if (delivery.verbrandingsAttest < 0) return false
        if (delivery.boilerFuse < 0) return false
        if (delivery.boilerSwitch < 0) return false
        if (delivery.safetyAqua < 0) return false
        if (delivery.safetyLights < 0) return false
        if (delivery.safetyGrounding < 0) return false

        if (delivery.ingeregeldVermogen < 0) return false
        if (delivery.ingeregeldVermogenInhoud == null) return false
        if (isLiquid) {
            if (delivery.aansluitingsPijp < 0) return false
        }

        if (delivery.mantel < 0) return false
        if (delivery.isolatie < 0) return false
        if (delivery.stabiliteit < 0) return false
        if (delivery.bereikbaarheid < 0) return false

        viewModelScope.launch {
            check.emit(false)
        }
        return true
    }

    /**
     * The checks short-circuit, so once a part fails, later parts are neither validated nor emit
     * anything.
     */
    internal fun isFlandersCompleted(): Boolean {
        if (!isFlandersPart1Completed()) return false
        if (!isFlandersPart2Completed()) return false
        if (!isFlandersPart3Completed()) return false

        return true
    }

    internal fun isWalloniaPart1Completed(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        if (delivery.koppelingBranderKetel < 0) return false
        if (delivery.toereikendBranderKetel < 0) return false

        // The value must be exactly 0 or 1. A value of 1 additionally requires both pressures and
        // a measured status. Any other value, such as -1, fails.
        when (delivery.generatorNietWaterdicht) {
            0 -> {}
            1 -> {
                if (delivery.drukVoorgeschreven == null) return false
                if (delivery.drukGemeten == null) return false
                if (delivery.drukGemetenStatus < 0) return false
            }
            else -> return false
        }

        when (delivery.generatorNietCondenserend) {
            0 -> {}
            1 -> {
                if (delivery.condensatieAfwezigheid < 0) return false
            }
            else -> return false
        }

        // The requirement is reversed here: 0 requires absenceCombinaisonsInterdites to be
        // answered, while 1 requires nothing.
        when (delivery.generateurIndividuel) {
            0 -> if (delivery.absenceCombinaisonsInterdites < 0) return false
            1 -> {}
            else -> return false
        }

        if (delivery.instructiesAanwezig < 0) return false
        if (delivery.ameneeComburant < 0) return false

        viewModelScope.launch {
            check.emit(false)
        }
        return true
    }

    private fun isWalloniaPart2Completed(): Boolean {
        viewModelScope.launch {
            check.emit(true)
        }
        // A value of 0 or 1 requires the set pressure, the sum and the result, and 1 also requires
        // the maximum pressure. For example, afmetingNota = 0 with afmetingDrukMaximaal null still
        // passes. A value of 2 skips everything, and any other value fails.
        when (delivery.afmetingNota) {
            0,1 -> {
                if (delivery.afmetingNota == 1 && delivery.afmetingDrukMaximaal == null) return false
                if (delivery.afmetingDrukAfgesteld == null) return false
                if (delivery.afmetingDrukSom == null) return false
                if (delivery.afmetingDrukResultaat < 0) return false
            }
            2 -> {}
            else -> return false
        }

        viewModelScope.launch {
            check.emit(false)
        }
        return true
    }

    internal fun isWalloniaCompleted(): Boolean {
        if (!isWalloniaPart1Completed()) return false
        if (!isWalloniaPart2Completed()) return false

        return true
    }

    override suspend fun saveInformation(): Boolean {
        // When the certification is null, this assignment is skipped and the order is saved
        // without delivery information.
        order.certification?.opleveringsInformatie = delivery
        // A separate realm is opened for the save and closed in finally, even if the save throws.
        // Success means save returned a positive number.
        val db = DefaultRealmProvider().openRealm()
        return try {
            orderModel(db).save(order) > 0
        } finally {
            db.close()
        }
    }

    override fun isComplete(): Boolean {
        val gewest = order.certification?.gewest
        // This is reassigned on every call, so an earlier true is overwritten by false once a
        // check fails. Regions other than "W" or "V" always give false.
        delivery.completed = when {
            gewest == "W" -> {
                isWalloniaCompleted()
            }
            gewest == "V" -> {
                isFlandersCompleted()
            }
            else -> false
        }
        return delivery.completed
    }

    override fun hasChanges(): Boolean {
        // Returns false when the stored order has no delivery information, even if delivery was
        // edited. Otherwise it compares the two with !=, which calls DeliveryInformation's equals.
        val toRefresh = orderModel(realm).getFromId(order.id, copyFromRealm = true)
        if(toRefresh?.certification?.opleveringsInformatie == null) return false
        else return toRefresh.certification?.opleveringsInformatie != delivery
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }

    override fun clearImportantInformation(): Unit? {
        return null
    }

}
