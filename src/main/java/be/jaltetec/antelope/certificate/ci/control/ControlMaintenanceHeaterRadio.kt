package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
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
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Nothing is composed or traced while the composer skips an unchanged call.
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1137784542, p3, -1, "be.jaltetec.antelope.certificate.ci.control.ControlMaintenance.<anonymous>.<anonymous> (Control.kt:223)")
        }
        // Editable only when check is set, the heater condition is compliant and not yet correct;
        // shown only while the heater step is ticked as executed.
        RadioGroup(
            enabled = check && ci.isHeaterConditionCompliantCorrect() && !ci.isHeaterConditionCorrect(),
            selectedOption = heaterOk.value,
            onOptionSelected = {
                ci.cleaningHeaterOk = it
                heaterOk.value = it
            },
            options = arrayOf(
                Pair(1, stringResource(R.string.app_radio_yes)),
                Pair(2, stringResource(R.string.app_radio_no)),
            ),
            visible = heaterExecuted.value,
            p7=451
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
