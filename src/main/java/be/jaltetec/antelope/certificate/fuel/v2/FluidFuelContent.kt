/*
 * Shows the fluid fuel section through the activity's FluidContent, passing it the current state
 * values and handlers that write edits into the boiler and the Compose state.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import be.jaltetec.antelope.certificate.boiler.Boiler

@Composable
internal fun FluidFuelContent(
    activity: FuelV2Activity,
    cb: State<Boiler>,
    subTypeOther: MutableState<String>,
    subType: MutableState<Int>,
    type: MutableState<Int>,
    check: State<Boolean>,
) {

    // remember keeps one handler instance per set of state objects, so recompositions reuse it.
    activity.FluidContent(
        type.value, check.value, subType.value, subTypeOther.value,
        remember(cb, subTypeOther, subType) { FluidSubTypeChange(cb, subTypeOther, subType) },
        remember(cb, subTypeOther) { FluidSubTypeOtherChange(cb, subTypeOther) }
    )

}
