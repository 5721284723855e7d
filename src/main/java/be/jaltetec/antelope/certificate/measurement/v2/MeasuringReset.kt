/*
 * Suspend callback that resets measuring by emitting false to the view model's measuring flow.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import kotlinx.coroutines.CoroutineScope

class MeasuringReset(private val activity: MeasurementV2Activity) : suspend (CoroutineScope) -> Unit  { override suspend operator fun invoke(scope: CoroutineScope) { (activity.vm as MeasurementV2ViewModel).measuring.emit(false) } }
