/*
 * Supplies the checkbox that marks the channels-state requirement as applicable, as a RowScope
 * content lambda object. Its states are the ones ExigenceChannelsStateRadio reads, so toggling
 * here enables or disables that radio group and can clear its answer.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class ExigenceChannelsStateCheckbox(private val ci: ControlInformation,
                                        private val exigenceChannelsStateApplicable: MutableState<Boolean>,
                                        private val exigenceChannelsStateRespected: MutableState<Int>): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        LabeledCheckbox(
            isError = false,
            checked = exigenceChannelsStateApplicable.value,
            label = "",
            onCheckedChange = remember(ci, exigenceChannelsStateApplicable, exigenceChannelsStateRespected) {
                { value: Boolean ->
                    ci.exigenceChannelsState = if(value) { 0 } else { -1 }
                    exigenceChannelsStateApplicable.value = value
                    // Unchecking resets the radio answer to -1 so no option stays selected.
                    // Checking leaves the answer state as it was, while ci.exigenceChannelsState
                    // becomes 0.
                    if(!value) {
                        exigenceChannelsStateRespected.value = -1
                        ci.exigenceChannelsState = -1
                    }
                }
            }
        )
    }
}
