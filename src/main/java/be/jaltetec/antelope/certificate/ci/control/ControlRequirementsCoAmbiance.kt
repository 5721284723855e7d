/*
 * Draws the checkbox that marks whether the ambient CO requirement applies. Ticking it writes 0 to
 * ci.coAmbiance; unticking writes -1 and also resets coAmbianceRespected to -1. A missing
 * coAmbiancePPM counts as 0.0, so an empty reading leaves the box editable.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.checkbox.LabeledCheckbox

@Suppress("LambdaParameterEventTrailing")
internal class ControlRequirementsCoAmbiance(
    private val ci: ControlInformation,
    private val coAmbianceApplicable: MutableState<Boolean>,
    private val coAmbianceRespected: MutableState<Int>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        LabeledCheckbox(
            // Only editable while the ambient CO stays below 10 ppm
            enabled = (ci.coAmbiancePPM ?: 0.0) < 10.0,
            checked = coAmbianceApplicable.value,
            label = "",
            onCheckedChange = {
                if ((ci.coAmbiancePPM ?: 0.0) < 10.0) {
                    ci.coAmbiance = if (it) 0 else -1
                    coAmbianceApplicable.value = it
                    if (!it) {
                        coAmbianceRespected.value = -1
                        ci.coAmbiance = -1
                    }
                }
            },
        )
    }
}
