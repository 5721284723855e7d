package be.jaltetec.antelope.certificate.measurement.v2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in the activity's lifecycle scope that emits `true` to
 * [MeasurementV2ViewModel.measuring].
 */
internal class LaunchMeasuringAction(
    private val activity: MeasurementV2Activity,
    private val vm: MeasurementV2ViewModel,
) : () -> Unit {
    override fun invoke() {
        // Launched in lifecycleScope, so an emit still pending is cancelled once the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            vm.measuring.emit(true)
        }
    }
}
