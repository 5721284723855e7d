/*
 * Renders the checkbox marking whether the accessible parts were cleaned, and keeps the
 * ControlInformation record and two Compose states in step. The executed state it writes is the
 * same one AccessiblePartsRadioGroup reads to enable its yes/no answer, and the ok state is the
 * answer it clears when the box is unchecked.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class AccessiblePartsCheckbox(
    private val ci: ControlInformation,
    private val heatingSystemType: Int?,
    private val accessiblePartsExecutedState: MutableState<Boolean>,
    private val accessiblePartsOkState: MutableState<Int>
) {
    @Composable
    operator fun invoke(threeColumnControl: RowScope) {
        // The box is locked while the record reports the condition as mandatory for the given
        // heating system type; the record stores checked as 1 and unchecked as 2.
        LabeledCheckbox(
            enabled = !ci.isAccessiblePartsConditionMandatory(heatingSystemType),
            label = "",
            checked = accessiblePartsExecutedState.value,
            onCheckedChange = { checked ->
                ci.cleaningAccessiblePartsExecuted = if (checked) 1 else 2
                accessiblePartsExecutedState.value = checked
                if (false == checked) {
                    // Unchecking sets the answer to -1, which matches neither radio option, in
                    // both the record and the state so the two stay in agreement.
                    ci.cleaningAccessiblePartsOk = -1
                    accessiblePartsOkState.value = -1
                }
            }
        )
    }
}
