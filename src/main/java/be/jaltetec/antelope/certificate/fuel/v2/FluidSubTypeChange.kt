/*
 * Stores a picked fluid subtype code in the boiler's fuel and in the UI state.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import be.jaltetec.antelope.certificate.boiler.Boiler

internal class FluidSubTypeChange(
    private val cb: State<Boiler>,
    private val subTypeOther: MutableState<String>,
    private val subType: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Any code but 12 empties subTypeOther in both places: picking 5 clears it, while picking
        // 12 keeps the typed text.
        if (!listOf(12).contains(code)) {
            cb.value.fuel?.subTypeOther = ""
            subTypeOther.value = ""
        }
        cb.value.fuel?.subType = code
        subType.value = code
    }
}
