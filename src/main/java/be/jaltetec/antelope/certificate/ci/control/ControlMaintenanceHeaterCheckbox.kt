/*
 * Draws the checkbox that records whether heater cleaning was done, and mirrors each change into
 * both the ControlInformation model and the heaterExecuted state. The box is locked whenever
 * isHeaterConditionMandatory(controlReason) returns true.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

@Suppress("LambdaParameterEventTrailing")
internal class ControlMaintenanceHeaterCheckbox(
    private val ci: ControlInformation,
    private val controlReason: Int?,
    private val heaterExecuted: MutableState<Boolean>,
    private val heaterOk: MutableState<Int>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        LabeledCheckbox(
            enabled = !ci.isHeaterConditionMandatory(controlReason),
            checked = heaterExecuted.value,
            label = "",
            onCheckedChange = {
                // 1 = executed, 2 = not executed
                ci.cleaningHeaterExecuted = if (it) 1 else 2
                heaterExecuted.value = it
                if (!it) {
                    // Not executed: clear the result
                    ci.cleaningHeaterOk = -1
                    // Resetting heaterOk as well as the model also clears any selection shown by
                    // the heater radio group, which reads this state.
                    heaterOk.value = -1
                }
            },
        )
    }
}
