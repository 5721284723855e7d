/*
 * Shows the gas fuel section through the activity's GasContent. It passes the current type, check,
 * subtype, heatingWaterOrBoiler and free-text values, plus handlers that write edits back into the
 * boiler and the Compose state.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import be.jaltetec.antelope.certificate.boiler.Boiler

@Composable
internal fun GasFuelContent(
    activity: FuelV2Activity,
    cb: State<Boiler>,
    subTypeOther: MutableState<String>,
    subType: MutableState<Int>,
    type: MutableState<Int>,
    check: State<Boolean>,
    heatingWaterOrBoiler: MutableState<Int>,
) {

    // Both handlers are remembered against their state objects, so recompositions reuse the same
    // instances until one of those states is replaced.
    activity.GasContent(
        type.value, check.value, subType.value, heatingWaterOrBoiler.value, subTypeOther.value,
        remember(cb, subTypeOther, subType) { GasSubTypeChange(cb, subTypeOther, subType) },
        remember(cb, subTypeOther) { GasSubTypeOtherChange(cb, subTypeOther) }
    )

}
