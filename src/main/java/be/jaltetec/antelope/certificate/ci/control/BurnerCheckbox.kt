/*
 * Renders the checkbox marking whether the burner was cleaned, writing 1 for checked or 2 for
 * unchecked to the ControlInformation record and mirroring it in the executed state that
 * BurnerRadioGroup uses to enable its answer.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class BurnerCheckbox(
    private val ci: ControlInformation,
    private val controlReason: Int?,
    private val burnerExecutedState: MutableState<Boolean>,
    private val burnerOkState: MutableState<Int>
) {
    @Composable
    operator fun invoke(threeColumnControl: RowScope) {
        // It cannot be toggled while the record reports the burner condition as mandatory for the
        // given control reason.
        LabeledCheckbox(
            enabled = !ci.isBurnerConditionMandatory(controlReason),
            label = "",
            checked = burnerExecutedState.value,
            onCheckedChange = { checked ->
                ci.cleaningBurnerExecuted = if (checked) 1 else 2
                burnerExecutedState.value = checked
                if (false == checked) {
                    // Unchecking resets the stored and displayed answer to -1, a value neither
                    // radio option carries.
                    ci.cleaningBurnerOk = -1
                    burnerOkState.value = -1
                }
            }
        )
    }
}
