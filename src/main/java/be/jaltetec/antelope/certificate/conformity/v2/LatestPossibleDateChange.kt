package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import io.realm.kotlin.types.RealmInstant
import java.util.Date

// Sets the latest-possible date on the appointment and updates the local state.
class LatestPossibleDateChange(
    private val vm: ConformityV2ViewModel,
    private val latestPossible: MutableState<RealmInstant>
) : (Date) -> Unit {
    override operator fun invoke(it: Date) {
        // No check against the maintenance date happens here; the appointment takes whatever Date
        // is passed.
        vm.appointment.latestPossible = it.toRealmInstant()
        latestPossible.value = it.toRealmInstant()
    }
}
