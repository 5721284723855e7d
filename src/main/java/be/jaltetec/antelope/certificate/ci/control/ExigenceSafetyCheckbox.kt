/*
 * Supplies the checkbox that marks the safety requirement as applicable, as a RowScope content
 * lambda object. It shares exigenceSafetyApplicable and exigenceSafetyRespected with
 * ExigenceSafetyRadio, so toggling here enables or disables that radio group.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class ExigenceSafetyCheckbox(private val ci: ControlInformation,
                                        private val exigenceSafetyApplicable: MutableState<Boolean>,
                                        private val exigenceSafetyRespected: MutableState<Int>): @Composable (RowScope) -> Unit{
    @Composable
    override fun invoke(p1: RowScope) {
        LabeledCheckbox(
            checked = exigenceSafetyApplicable.value,
            label = "",
            onCheckedChange = remember(ci, exigenceSafetyApplicable, exigenceSafetyRespected) {
                {value: Boolean ->
                    ci.exigenceSafety = if(value) { 0 } else { -1 }
                    exigenceSafetyApplicable.value = value
                    // On uncheck, both the answer state and ci.exigenceSafety end at -1, which
                    // clears the radio selection. On check, ci.exigenceSafety is 0 and the answer
                    // state is unchanged.
                    if(!value) {
                        exigenceSafetyRespected.value = -1
                        ci.exigenceSafety = -1
                    }
                }
            }
        )
    }
}
