/*
 * Draws an unlabeled, always-enabled checkbox for whether the negative pressure requirement
 * applies. It shares that state with the negative pressure radio group, whose enabled flag reads
 * it.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class NegativePressureApplicableCheckbox(
    val ci: ControlInformation,
    val requirementsNegativePressureApplicable: MutableState<Boolean>,
    val requirementsNegativePressureRespected: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: RowScope) =
        with(scope) {
            LabeledCheckbox(
                checked = requirementsNegativePressureApplicable.value,
                onCheckedChange = {
                    ci.requirementsNegativePressureRespected = if (it) 0 else -1
                    requirementsNegativePressureApplicable.value = it
                    if (!it) {
                        // Unchecking stores -1 in the respected state and in
                        // ci.requirementsNegativePressureRespected, the same field the radio group
                        // writes its answer to, so any yes or no is cleared. Checking stores 0 in
                        // the model and leaves the UI state unchanged.
                        requirementsNegativePressureRespected.value = -1
                        ci.requirementsNegativePressureRespected = -1
                    }
                },
                label = "",
            )
        }
}
