/*
 * Suspend callback that asks the view model to swap to the boiler at the given index and emits the
 * result as the current boiler.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import kotlinx.coroutines.CoroutineScope

class BoilerSelection(private val activity: MeasurementV2Activity, private val boilerIndex: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast throws ClassCastException if the activity's view model is of another type.
     */
    override suspend operator fun invoke(scope: CoroutineScope) { val model = activity.vm as MeasurementV2ViewModel
        model.currentBoiler.emit(model.swapBoiler(boilerIndex))
    }
}
