/*
 * Draws an unlabeled checkbox for whether the B1 requirement applies, and shares that state with a
 * respected-answer state. It is locked whenever ControlInformation deems B1 mandatory for the
 * given exhaust type, so the user can toggle it only when the requirement is optional.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class ExigenceB1ExistingCheckbox(
    val ci: ControlInformation,
    val exhaustType: Int?,
    val exigenceB1Applicable: MutableState<Boolean>,
    val exigenceB1Respected: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: RowScope) =
        with(scope) {
            LabeledCheckbox(
                checked = exigenceB1Applicable.value,
                onCheckedChange = {
                    ci.exigenceB1Existing = if (it) 0 else -1
                    exigenceB1Applicable.value = it
                    if (!it) {
                        // Unchecking stores -1 in ci.exigenceB1Existing and resets the respected
                        // state to -1. Checking stores 0 in the model only.
                        ci.exigenceB1Existing = -1
                        exigenceB1Respected.value = -1
                    }
                },
                enabled = !ci.isRequirementsB1Mandatory(exhaustType),
                label = "",
            )
        }
}
