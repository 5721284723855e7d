/*
 * Stores a picked solid subtype code in the boiler's fuel and in the UI state.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import be.jaltetec.antelope.certificate.boiler.Boiler

internal class SolidSubTypeChange(
    private val cb: State<Boiler>,
    private val subTypeOther: MutableState<String>,
    private val subType: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Codes 12 and 303 keep the free text. Any other code, for example 7, first empties
        // subTypeOther in both places.
        if (!listOf(12, 303).contains(code)) {
            cb.value.fuel?.subTypeOther = ""
            subTypeOther.value = ""
        }
        cb.value.fuel?.subType = code
        subType.value = code
    }
}
