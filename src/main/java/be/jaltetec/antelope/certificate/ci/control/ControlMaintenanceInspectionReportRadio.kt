package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

/**
 * Yes/no radio for whether an inspection report is present; the answer is stored as 1 or 2 in both
 * the UI state and the model.
 */
internal class ControlMaintenanceInspectionReportRadio(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val individualOrCollective: Int?,
    private val inspectionReportPresent: MutableState<Int>,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Nothing is composed or traced while the composer skips an unchanged call.
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1140917060, p3, -1, "be.jaltetec.antelope.certificate.ci.control.ControlMaintenance.<anonymous>.<anonymous> (Control.kt:291)")
        }
        RadioGroup(
            enabled = check && ci.isInspectionReportMandatory(individualOrCollective) && !ci.isInspectionReportCorrect(),
            selectedOption = inspectionReportPresent.value,
            onOptionSelected = {
                inspectionReportPresent.value = it
                ci.inspectionReportPresent = it
            },
            options = arrayOf(
                Pair(1, stringResource(R.string.app_radio_yes)),
                Pair(2, stringResource(R.string.app_radio_no)),
            ),
            p9=483
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
