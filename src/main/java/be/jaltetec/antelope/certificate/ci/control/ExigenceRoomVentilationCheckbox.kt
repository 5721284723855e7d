/*
 * Renders an unlabeled checkbox that decides whether the room ventilation requirement applies.
 * Each toggle writes to ci and to the shared applicable flag. Unchecking also clears the answer
 * state that the matching radio group displays.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

internal class ExigenceRoomVentilationCheckbox(
    private val ci: ControlInformation,
    private val exigenceRoomVentilationApplicable: MutableState<Boolean>,
    private val exigenceRoomVentilationRespected: MutableState<Int>
){
    @Composable
    operator fun invoke(thisThreeColumnControl: RowScope) {
        LabeledCheckbox(
            onCheckedChange = {
                if (it) {
                    // 0 differs from the -1 written when unchecked and matches neither option
                    // value (1, 2) of ExigenceRoomVentilationRadio, so right after checking, ci
                    // holds no yes/no answer.
                    ci.exigenceRoomVentilation = 0
                } else {
                    ci.exigenceRoomVentilation = -1
                }
                exigenceRoomVentilationApplicable.value = it
                if (!it) {
                    // Clearing the shown answer keeps the radio from displaying a stale choice
                    // when the box is checked again.
                    exigenceRoomVentilationRespected.value = -1
                    ci.exigenceRoomVentilation = -1
                }
            },
            label = "",
            checked = exigenceRoomVentilationApplicable.value,
        )
    }
}
