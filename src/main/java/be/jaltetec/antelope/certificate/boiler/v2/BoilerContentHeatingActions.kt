package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope

import be.jaltetec.antelope.certificate.boiler.Boiler

import kotlinx.coroutines.launch

/** Go on the last field of the Brussels heating device: moves on to the burner tab (2). */
internal class BoilerContentHeatingDeviceAction(
    private val activity: BoilerV2Activity,
    private val vm: BoilerV2ViewModel
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { vm.tabPage.emit(2) }
    }
}

/** The unit checkbox of the Brussels burner, applied to the boiler shown now. */
internal class BoilerContentHeatingBurnerChange(
    private val activity: BoilerV2Activity,
    private val vm: BoilerV2ViewModel,
    private val boilerState: State<Boiler>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        activity.onUnitChange(checked, boilerState.value, vm)
    }
}
