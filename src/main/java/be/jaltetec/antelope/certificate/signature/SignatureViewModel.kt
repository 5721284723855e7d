/*
 * Loads one order from a Realm when built, exposes its certification's signature for editing,
 * fills empty technician fields and decides whether the signature may be signed or counts as
 * complete. The init block calls isSignable(true), so signable starts out right without emitting a
 * check event. isSignable writes its result both to the signable flow and to
 * order.certification.isSignable. isComplete depends on isSignable, and saveInformation depends on
 * isComplete to stamp the completion time before saving. hasChanges compares the edited signature
 * with a fresh read of the same order.
 */
package be.jaltetec.antelope.certificate.signature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.conformity.Conformity
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.loginModel
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.techModel
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.isValidMail
import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SignatureViewModel(
    val repository: IAntelopeRepository, orderId: Long?, externalNumber: String?
) : ViewModel(), ActivityViewModel {

    private val realm: Realm = DefaultRealmProvider().openRealm()

    /**
     * An external number, when not blank, takes priority over orderId; with neither, a new Order
     * is used. The trailing !! throws if a lookup returns null.
     */
    override val order: Order = when {
        externalNumber.isNotNullOrBlank() -> orderModel(realm).getFromExternalNumber(externalNumber!!, true)
        orderId != null -> orderModel(realm).getFromId(orderId, true)
        else -> Order()
    }!!

    val signature: Signature =
        order.certification?.handtekeningInformatie ?: Signature()

    val conformity = order.certification?.conformity ?: Conformity()
    val login = loginModel(realm).login

    /**
     * Emits true each time isSignable runs with withoutCheck false.
     */
    val check = MutableSharedFlow<Boolean>()
    val signable = MutableStateFlow(false)
    val validating = MutableStateFlow(false)

    init {
        val technician = techModel(realm).technician

        // Prefill the technician details when the signature doesn't have them yet
        if (signature.techniekerNaam.isNullOrBlank()) {
            signature.techniekerNaam = technician?.name
        }

        if (signature.function.isNullOrBlank()) {
            signature.function = technician?.function
        }

        // When the certification has no gewest, "X" is passed instead.
        if (signature.erkenningNummer.isNullOrBlank()) {
            // An empty ketels list yields null fuel and gas types.
            signature.erkenningNummer = technician?.getAppropriateNumber(
                order.certification?.ketels?.firstOrNull()?.fuel?.type,
                order.certification?.ketels?.firstOrNull()?.gasType,
                order.certification?.gewest ?: "X"
            )
        }

        // On first opening, the end time defaults to the current moment.
        if(signature.uurTot == null) signature.uurTot = RealmInstant.now()

        isSignable(true)
    }

    override val completionCheckMap = emptyMap<Int, Boolean>()
    override fun clearImportantInformation() {}
    override fun hasImportantChanges() = false

    override suspend fun saveInformation(): Boolean {
        // Clears the completion time to null when the signature is incomplete. The save counts as
        // a success only when dao.save returns more than zero.
        order.certification?.completed = if (isComplete()) RealmInstant.now() else null
        // Uses its own Realm rather than the field, and the finally block closes it even if save
        // throws.
        val realm = DefaultRealmProvider().openRealm()
        try {
            val dao = orderModel(realm)
            return dao.save(order) > 0
        } finally {
            realm.close()
        }
    }

    override fun isComplete(): Boolean {
        // Passing false also emits on check and updates signable.
        if (!isSignable(false)) {
            signature.completed = false
            return false
        }
        return if (!signature.handtekeningKlant.isNullOrBlank()) {
            signature.completed = true
            return true
        } else {
            signature.completed = false
            return false
        }
    }

    override fun hasChanges(): Boolean {
        // Reads the order again by id and compares with equals. A stored order without a signature
        // is compared against a new Signature.
        val checkOrder = orderModel(realm).getFromId(order.id, true)
        return (checkOrder?.certification?.handtekeningInformatie
            ?: Signature()) != signature
    }


    fun isSignable(withoutCheck: Boolean): Boolean {
        if (!withoutCheck) viewModelScope.launch { check.emit(true) }

        // For gewest "V", both uurBegin and uurTot must be set, and the remaining checks are
        // skipped when either is missing.
        if (order.certification?.gewest == "V" && listOf(
                signature.uurBegin == null, signature.uurTot == null
            ).any { it }
        ) {
            viewModelScope.launch { signable.emit(false) }
            order.certification?.isSignable = false
            return false
        }

        // Any true entry blocks signing. For example, with gewest "B", a blank
        // handtekeningTechnieker gives false here, so the other fields alone decide.
        val checkList = listOf(
            !signature.emailOndertekenaar.isValidMail(),
            signature.erkenningNummer.isNullOrBlank(),
            signature.hoedanigheidOndertekenaar.isNullOrBlank(),
            signature.naamOndertekenaar.isNullOrBlank(),
            signature.techniekerNaam.isNullOrBlank(),
            (signature.handtekeningTechnieker.isNullOrBlank() && order.certification?.gewest != "B")
        )
        if (checkList.any { it }) {
            viewModelScope.launch { signable.emit(false) }
            order.certification?.isSignable = false
            return false
        }

        // The email is trimmed only after it has passed validation.
        signature.emailOndertekenaar = signature.emailOndertekenaar?.trim()
        viewModelScope.launch { signable.emit(true) }
        order.certification?.isSignable = true
        return true
    }
}
