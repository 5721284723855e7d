/*
 * Applies typed free-text gas subtype input to the boiler's fuel and the UI state. Input longer
 * than 50 characters is ignored, so both keep their previous text.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import be.jaltetec.antelope.certificate.boiler.Boiler

internal class GasSubTypeOtherChange(private val cb: State<Boiler>, private val subTypeOther: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 50) {
            cb.value.fuel?.subTypeOther = it
            subTypeOther.value = it
        }
    }
}
