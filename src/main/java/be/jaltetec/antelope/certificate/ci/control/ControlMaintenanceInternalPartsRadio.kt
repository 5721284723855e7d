/*
 * Draws the yes/no radio group for the internal-parts result. A pick writes the option number to
 * ci.internalPartsOk and to the internalPartsOk state, so the model and the screen agree. The
 * group follows internalPartsExecuted for isEnabled, so it stays inert until the matching checkbox
 * is ticked.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class ControlMaintenanceInternalPartsRadio(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val internalPartsOk: MutableState<Int>,
    private val internalPartsExecuted: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // With check false no error shows, whatever the answer.
        RadioGroup(
            isError = check && ci.isInternalPartsConditionCompliantMandatory() && !ci.isInternalPartsConditionCorrect(),
            selectedOption = internalPartsOk.value,
            onSelect = {
                ci.internalPartsOk = it
                internalPartsOk.value = it
            },
            options = arrayOf(
                Pair(1, stringResource(R.string.app_radio_yes)),
                Pair(2, stringResource(R.string.app_radio_no)),
            ),
            isEnabled = internalPartsExecuted.value
        )
    }
}
