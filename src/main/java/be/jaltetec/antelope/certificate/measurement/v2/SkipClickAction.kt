/*
 * Click handler that passes the boiler and the current index, read from their State holders when
 * clicked, plus the view model, to the activity's skip.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.runtime.State

import be.jaltetec.antelope.certificate.boiler.Boiler

class SkipClickAction(
    private val activity: MeasurementV2Activity,
    private val vm: MeasurementV2ViewModel,
    private val boilerDelegate: State<Boiler>,
    private val currentIndexDelegate: State<Int>,
): () -> Unit {
    override fun invoke() {
        activity.skip(
            boilerDelegate.value,
            currentIndexDelegate.value,
            vm
        )
    }
}
