package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.runtime.MutableState

// Sets the back-in-operation value on the appointment and updates the local state.
class BackInOperationChange(
    private val vm: ConformityV2ViewModel,
    private val backInOperation: MutableState<Int>
) : (Int) -> Unit {
    override operator fun invoke(i: Int) {
        // Unlike InstallationStopChange, this writes to the appointment, not the conformity; the
        // Int is stored unchecked.
        vm.appointment.backInOperation = i
        backInOperation.value = i
    }
}
