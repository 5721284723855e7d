/*
 * Applies a typed free-text fluid subtype to the boiler's fuel and the UI state.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import be.jaltetec.antelope.certificate.boiler.Boiler

internal class FluidSubTypeOtherChange(private val cb: State<Boiler>, private val subTypeOther: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        // Input over 50 characters is dropped, not cut, so both values keep their previous text.
        if (it.length <= 50) {
            cb.value.fuel?.subTypeOther = it
            subTypeOther.value = it
        }
    }
}
