package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

/**
 * Heater cleaning checkbox; it is locked when the heater condition is mandatory for the control
 * reason.
 */
@Suppress("LambdaParameterEventTrailing")
internal class ControlMaintenanceHeaterCheckbox(
    private val ci: ControlInformation,
    private val controlReason: Int?,
    private val heaterExecuted: MutableState<Boolean>,
    private val heaterOk: MutableState<Int>,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Skips the body when the composer is skipping and the flags report no change; no trace is
        // then left open.
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1938903137, p3, -1, "be.jaltetec.antelope.certificate.ci.control.ControlMaintenance.<anonymous>.<anonymous> (Control.kt:207)")
        }
        LabeledCheckbox(
            enabled = !ci.isHeaterConditionMandatory(controlReason),
            checked = heaterExecuted.value,
            label = "",
            onCheckedChange = {
                // 1 = executed, 2 = not executed
                ci.cleaningHeaterExecuted = if (it) 1 else 2
                heaterExecuted.value = it
                if (!it) {
                    // Not executed: clear the result
                    ci.cleaningHeaterOk = -1
                    // The model and the UI state both go to -1, which matches neither option 1 nor
                    // 2, so the heater result shows no selection.
                    heaterOk.value = -1
                }
            },
            p2 = p2,
            p3 = 0xc00,
            p4=33,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
