/*
 * Draws the yes/no radio group for the heater cleaning result. A pick writes the option number, 1
 * for yes and 2 for no, to ci.cleaningHeaterOk and to heaterOk. The group is only selectable while
 * heaterExecuted is true, which is the state the heater checkbox sets.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class ControlMaintenanceHeaterRadio(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val heaterOk: MutableState<Int>,
    private val heaterExecuted: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // Errors appear only once check is true, so a form that has not been validated shows no
        // error even when the answer is wrong.
        RadioGroup(
            isError = check && ci.isHeaterConditionCompliantCorrect() && !ci.isHeaterConditionCorrect(),
            selectedOption = heaterOk.value,
            onSelect = {
                ci.cleaningHeaterOk = it
                heaterOk.value = it
            },
            options = arrayOf(
                Pair(1, stringResource(R.string.app_radio_yes)),
                Pair(2, stringResource(R.string.app_radio_no)),
            ),
            isEnabled = heaterExecuted.value
        )
    }
}
