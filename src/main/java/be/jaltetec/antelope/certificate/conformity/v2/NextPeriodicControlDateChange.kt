package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import io.realm.kotlin.types.RealmInstant
import java.util.Date

// Sets the next periodic control date on the appointment and updates the local state.
class NextPeriodicControlDateChange(
    private val vm: ConformityV2ViewModel,
    private val nextPeriodicControl: MutableState<RealmInstant>
) : (Date) -> Unit {
    override operator fun invoke(it: Date) {
        // Only the control date changes; the start date set by NextPeriodicControlStartDateChange
        // is left untouched.
        vm.appointment.nextPeriodicControl = it.toRealmInstant()
        nextPeriodicControl.value = it.toRealmInstant()
    }
}
