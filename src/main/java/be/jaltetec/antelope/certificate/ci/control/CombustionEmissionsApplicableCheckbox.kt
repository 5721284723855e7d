/*
 * Draws an unlabeled checkbox bound to whether the combustion emissions requirement applies, and
 * shares that state with the radio group that reads it. The checkbox is built disabled, so the
 * user cannot toggle it here.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class CombustionEmissionsApplicableCheckbox(
    val ci: ControlInformation,
    val requirementCombustionEmissionsApplicable: MutableState<Boolean>,
    val requirementCombustionEmissionsRespected: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: RowScope) =
        with(scope) {
            LabeledCheckbox(
                enabled = false,
                checked = requirementCombustionEmissionsApplicable.value,
                onCheckedChange = {
                    ci.exigenceCombustionEmissions = if (it) 0 else -1
                    requirementCombustionEmissionsApplicable.value = it
                    if (!it) {
                        // Unchecking stores -1 in ci.exigenceCombustionEmissions and also clears
                        // the shared respected state to -1, so the radio group drops any earlier
                        // answer. Checking stores 0 in the model only.
                        requirementCombustionEmissionsRespected.value = -1
                        ci.exigenceCombustionEmissions = -1
                    }
                },
                label = "",
            )
        }
}
