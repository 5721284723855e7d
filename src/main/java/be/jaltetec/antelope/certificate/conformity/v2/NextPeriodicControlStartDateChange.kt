/*
 * Handles a picked Date by converting it to a RealmInstant and writing it to two places: the view
 * model's appointment and the MutableState the screen reads.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import io.realm.kotlin.types.RealmInstant
import java.util.Date

class NextPeriodicControlStartDateChange(
    private val vm: ConformityV2ViewModel,
    private val nextPeriodicControlStart: MutableState<RealmInstant>
) : (Date) -> Unit {
    override operator fun invoke(it: Date) {
        // The appointment field is written first and the state second.
        vm.appointment.nextPeriodicControlStart = it.toRealmInstant()
        nextPeriodicControlStart.value = it.toRealmInstant()
    }
}
