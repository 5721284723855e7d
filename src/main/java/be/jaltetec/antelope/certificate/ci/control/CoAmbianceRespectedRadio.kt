/*
 * Renders a yes/no radio group for whether ambient CO is respected, keeping a Compose state and
 * the ControlInformation record in step. The group is enabled only while the shared applicability
 * state is true, and it shows an error when validation is requested and ControlInformation reports
 * the CO answer as incorrect.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class CoAmbianceRespectedRadio(
    val check: Boolean,
    val ci: ControlInformation,
    val coAmbianceRespected: MutableState<Int>,
    val coAmbianceApplicable: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) =
        with(scope) {
            // Yes maps to 1 and no to 2, and ci.coAmbiance receives the same code as the UI state.
            RadioGroup(
                isError = check && !ci.isAmbientCORespectedCorrect(),
                selectedOption = coAmbianceRespected.value,
                onSelect = {
                    coAmbianceRespected.value = it
                    ci.coAmbiance = it
                },
                isEnabled = coAmbianceApplicable.value,
                options = arrayOf(
                    1 to stringResource(R.string.app_radio_yes),
                    2 to stringResource(R.string.app_radio_no)
                ),
            )
        }
}
