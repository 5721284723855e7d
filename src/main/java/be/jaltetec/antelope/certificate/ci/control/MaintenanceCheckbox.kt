/*
 * Renders the checkbox marking whether general maintenance cleaning was done; it writes the
 * record's cleaningGeneralExecuted field (1 checked, 2 unchecked) and the executed state that
 * MaintenanceRadioGroup reads to enable its answer.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class MaintenanceCheckbox(
    private val ci: ControlInformation,
    private val controlReason: Int?,
    private val maintenanceExecutedState: MutableState<Boolean>,
    private val maintenanceOkState: MutableState<Int>
) {
    @Composable
    operator fun invoke(threeColumnControl: RowScope) {
        // Locked while the record reports the device condition as mandatory for the given control
        // reason.
        LabeledCheckbox(
            enabled = !ci.isDeviceConditionMandatory(controlReason),
            label = "",
            checked = maintenanceExecutedState.value,
            onCheckedChange = { checked ->
                ci.cleaningGeneralExecuted = if (checked) 1 else 2
                maintenanceExecutedState.value = checked
                if (false == checked) {
                    // Unchecking clears the general answer to -1 in both the record and the ok
                    // state, so neither yes nor no remains chosen.
                    ci.cleaningGeneralOk = -1
                    maintenanceOkState.value = -1
                }
            }
        )
    }
}
