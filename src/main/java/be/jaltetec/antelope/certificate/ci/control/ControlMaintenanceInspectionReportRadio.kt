/*
 * Draws the yes/no radio group for whether an inspection report is present, keeping the
 * inspectionReportPresent state and the model field of the same name equal. Option 1 is labelled
 * yes and option 2 no.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class ControlMaintenanceInspectionReportRadio(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val individualOrCollective: Int?,
    private val inspectionReportPresent: MutableState<Int>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // Unlike the heater and internal-parts groups, this one passes no isEnabled argument, and
        // its error depends on individualOrCollective through isInspectionReportMandatory rather
        // than on a checkbox.
        RadioGroup(
            isError = check && ci.isInspectionReportMandatory(individualOrCollective) && !ci.isInspectionReportCorrect(),
            selectedOption = inspectionReportPresent.value,
            onSelect = {
                inspectionReportPresent.value = it
                ci.inspectionReportPresent = it
            },
            options = arrayOf(
                Pair(1, stringResource(R.string.app_radio_yes)),
                Pair(2, stringResource(R.string.app_radio_no)),
            )
        )
    }
}
