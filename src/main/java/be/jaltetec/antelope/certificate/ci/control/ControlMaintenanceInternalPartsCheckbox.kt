/*
 * Draws the checkbox that records whether the internal parts were handled. It stores 1 or 2 in
 * ci.internalPartsExecuted and the Boolean in internalPartsExecuted, and it is locked while
 * isInternalPartsConditionMandatory(controlReason) returns true.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

@Suppress("LambdaParameterEventTrailing")
internal class ControlMaintenanceInternalPartsCheckbox(
    private val ci: ControlInformation,
    private val controlReason: Int?,
    private val internalPartsExecuted: MutableState<Boolean>,
    private val internalPartsOk: MutableState<Int>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        LabeledCheckbox(
            enabled = !ci.isInternalPartsConditionMandatory(controlReason),
            checked = internalPartsExecuted.value,
            label = "",
            onCheckedChange = {
                // 1 = executed, 2 = not executed
                ci.internalPartsExecuted = if (it) 1 else 2
                internalPartsExecuted.value = it
                if (!it) {
                    // Not executed: clear the result
                    ci.internalPartsOk = -1
                    // Resetting internalPartsOk as well clears the selection shown by the
                    // internal-parts radio group. That group also becomes disabled, because it
                    // reads internalPartsExecuted for isEnabled.
                    internalPartsOk.value = -1
                }
            },
        )
    }
}
