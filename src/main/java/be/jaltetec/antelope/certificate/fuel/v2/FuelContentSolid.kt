/*
 * Renders the solid-fuel section by passing the current state values to the activity's
 * SolidContent and supplying its change callbacks. Each .value is read inside invoke, so the
 * section recomposes when type, subType, subTypeOther or check changes.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import be.jaltetec.antelope.certificate.boiler.Boiler

class FuelContentSolid(
    private val activity: FuelV2Activity,
    private val cb: State<Boiler>,
    private val subTypeOther: MutableState<String>,
    private val subType: MutableState<Int>,
    private val type: MutableState<Int>,
    private val check: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.SolidContent(
            type = type.value,
            showErrors = check.value,
            subType = subType.value,
            subTypeOther = subTypeOther.value,
            onSubtypeChange = remember(cb, subTypeOther, subType) {
                // The remember keys are the state holders, not their values, so the callback
                // object is reused when the values change and rebuilt only when a holder instance
                // is replaced.
                SolidSubTypeChange(cb, subTypeOther, subType)
            },
            onOtherChange = remember(cb, subTypeOther) {
                SolidSubTypeOtherChange(cb, subTypeOther)
            },
        )
    }
}
