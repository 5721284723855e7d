/*
 * Ties one checkbox to the orifices field of a ControlInformation and to two shared states: the
 * applicability flag it shows and sets, and the yes/no answer state it resets when the requirement
 * stops applying.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

/**
 * Checkbox for whether the orifices requirement applies. Checking sets ci.exigenceOrifices to 0,
 * and unchecking sets it to -1.
 */
internal class ExigenceOrificesCheckbox(private val ci: ControlInformation,
                                        private val exigenceOrificesApplicable: MutableState<Boolean>,
                                        private val exigenceOrificesRespected: MutableState<Int>): @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // checked reads exigenceOrificesApplicable, so the box redraws whenever that state
        // changes, whether this callback or other code changed it.
        LabeledCheckbox(
            checked = exigenceOrificesApplicable.value,
            label = "",
            onCheckedChange = remember(ci, exigenceOrificesApplicable, exigenceOrificesRespected) {
                { value: Boolean ->
                    ci.exigenceOrifices = if(value) { 0 } else { -1 }
                    // Example: checking leaves ci.exigenceOrifices at 0 and applicable true, and
                    // the answer state keeps its value; unchecking leaves -1 in both ci and the
                    // answer state.
                    exigenceOrificesApplicable.value = value
                    // Unchecking also clears the yes/no answer to -1, so no earlier answer
                    // survives.
                    if(!value) {
                        exigenceOrificesRespected.value = -1
                        ci.exigenceOrifices = -1
                    }
                }
            }
        )
    }

}
