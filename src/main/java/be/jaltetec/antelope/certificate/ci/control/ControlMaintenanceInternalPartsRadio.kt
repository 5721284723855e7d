package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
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
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Nothing is composed or traced while the composer skips an unchanged call.
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2116890915, p3, -1, "be.jaltetec.antelope.certificate.ci.control.ControlMaintenance.<anonymous>.<anonymous> (Control.kt:263)")
        }
        RadioGroup(
            enabled = check && ci.isInternalPartsConditionCompliantMandatory() && !ci.isInternalPartsConditionCorrect(),
            selectedOption = internalPartsOk.value,
            onOptionSelected = {
                ci.internalPartsOk = it
                internalPartsOk.value = it
            },
            options = arrayOf(
                Pair(1, stringResource(R.string.app_radio_yes)),
                Pair(2, stringResource(R.string.app_radio_no)),
            ),
            visible = internalPartsExecuted.value,
            p7=451
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
