package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.runtime.MutableState

// Sets the installation stoppage on the conformity and updates the local state.
class InstallationStopChange(
    private val vm: ConformityV2ViewModel,
    private val installationStop: MutableState<Int>
) : (Int) -> Unit {
    override operator fun invoke(i: Int) {
        // The raw Int is stored without checks, so any range limit must come from the caller.
        vm.conformity.installatieStopzetting = i
        installationStop.value = i
    }
}
