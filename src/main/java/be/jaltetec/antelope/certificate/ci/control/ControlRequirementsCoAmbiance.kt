package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

/**
 * CO ambiance checkbox; unticking it also resets coAmbianceRespected to -1.
 */
@Suppress("LambdaParameterEventTrailing")
internal class ControlRequirementsCoAmbiance(
    private val ci: ControlInformation,
    private val coAmbianceApplicable: MutableState<Boolean>,
    private val coAmbianceRespected: MutableState<Int>,
): Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Nothing is composed or traced while the composer skips an unchanged call.
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1142991131, p3, -1, "be.jaltetec.antelope.certificate.ci.control.ControlRequirements.<anonymous>.<anonymous> (Control.kt:469)")
        }
        LabeledCheckbox(
            // Only editable while the ambient CO stays below 10 ppm
            enabled = (ci.coAmbiancePPM ?: 0.0) < 10.0,
            checked = coAmbianceApplicable.value,
            label = "",
            onCheckedChange = {
                if ((ci.coAmbiancePPM ?: 0.0) < 10.0) {
                    // The 10 ppm limit is checked again before this, so a late callback at, for
                    // example, 12.5 ppm changes nothing. A missing reading counts as 0.0. Ticking
                    // stores 0 and unticking stores -1.
                    ci.coAmbiance = if (it) 0 else -1
                    coAmbianceApplicable.value = it
                    if (!it) {
                        coAmbianceRespected.value = -1
                        ci.coAmbiance = -1
                    }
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
