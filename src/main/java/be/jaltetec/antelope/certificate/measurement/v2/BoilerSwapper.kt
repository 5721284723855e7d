/*
 * Suspend callback that swaps to the boiler one position after the given index and emits it as the
 * current boiler.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import kotlinx.coroutines.CoroutineScope

class BoilerSwapper(private val vm: MeasurementV2ViewModel, private val boilerIndex: Int) : suspend (CoroutineScope) -> Unit  {
    override suspend operator fun invoke(scope: CoroutineScope) {
        vm.currentBoiler.emit(
            vm.swapBoiler(boilerIndex + 1))
    }
}
