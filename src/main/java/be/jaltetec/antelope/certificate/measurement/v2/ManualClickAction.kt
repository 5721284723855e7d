package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.runtime.State
import be.jaltetec.antelope.certificate.boiler.Boiler

/**
 * Delegates the manual-entry tap to [MeasurementV2Activity.manual] with the current boiler and
 * the current index.
 */
internal class ManualClickAction(
    private val activity: MeasurementV2Activity,
    private val vm: MeasurementV2ViewModel,
    private val boiler: State<Boiler>,
    private val currentIndex: State<Int>,
) : () -> Unit {
    override fun invoke() {
        // The values are read at tap time, so the latest boiler and index are passed, not those
        // seen at construction.
        activity.manual(
            boiler.value,
            currentIndex.value,
            vm
        )
    }
}
