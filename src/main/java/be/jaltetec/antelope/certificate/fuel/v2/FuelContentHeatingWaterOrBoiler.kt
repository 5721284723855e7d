/*
 * Serves as a factory for a new Compose state that starts with the current boiler's
 * heatingWaterOrBoiler value.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import be.jaltetec.antelope.certificate.boiler.Boiler

class FuelContentHeatingWaterOrBoiler(
    private val cb: State<Boiler>
) : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> {
        // Reads cb only once, so later changes to the boiler do not update the returned state.
        return mutableStateOf(cb.value.heatingWaterOrBoiler)
    }
}
