package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes

internal class GasSubTypeChange(
    private val cb: State<Boiler>,
    private val subTypeOther: MutableState<String>,
    private val subType: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // The gas "other" codes keep the free text; any other code clears it in boiler and field.
        if (!listOf(12, BrusselsSubFuelTypes.GAS_OTHER.value).contains(code)) {
            cb.value.fuel?.subTypeOther = ""
            subTypeOther.value = ""
        }
        cb.value.fuel?.subType = code
        subType.value = code
    }
}
