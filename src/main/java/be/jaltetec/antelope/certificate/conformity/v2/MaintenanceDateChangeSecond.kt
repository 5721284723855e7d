package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import io.realm.kotlin.types.RealmInstant
import java.util.Date

// Sets the maintenance date on the appointment and updates the local state.
class MaintenanceDateChangeSecond(
    private val vm: ConformityV2ViewModel,
    private val maint: MutableState<RealmInstant>
) : (Date) -> Unit {
    override operator fun invoke(it: Date) {
        // Behaves exactly like MaintenanceDateChange; both write the same appointment field, so
        // keep them in step.
        vm.appointment.maintenance = it.toRealmInstant()
        maint.value = it.toRealmInstant()
    }
}
