/*
 * Renders the yes/no radio group for whether the combustion emissions requirements are respected,
 * paired with the applicability checkbox through shared Compose states. Each selection writes the
 * same code to the UI state and to ci.exigenceCombustionEmissions. The group is enabled only while
 * the applicability state is true, and the option codes come from YesNo rather than literals.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.coreviews.rg.RadioGroup

internal class CombustionEmissionsRespectedRadio(
    val check: Boolean,
    val ci: ControlInformation,
    val limitValuesExceeded: Boolean?,
    val allSkipped: Boolean?,
    val requirementCombustionEmissionsRespected: MutableState<Int>,
    val requirementCombustionEmissionsApplicable: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) =
        with(scope) {
            // An error needs all three conditions: validation is requested, ControlInformation
            // calls the requirement mandatory, and its check fails for the nullable limit-value
            // and all-skipped flags passed in.
            RadioGroup(
                isError = check
                    && ci.isRequirementsEmissionMandatory()
                    && !ci.isRequirementsEmissionCorrect(limitValuesExceeded, allSkipped),
                selectedOption = requirementCombustionEmissionsRespected.value,
                onSelect = {
                    requirementCombustionEmissionsRespected.value = it
                    ci.exigenceCombustionEmissions = it
                },
                isEnabled = requirementCombustionEmissionsApplicable.value,
                options = arrayOf(
                    YesNo.YES.value to stringResource(R.string.app_radio_yes),
                    YesNo.NO.value to stringResource(R.string.app_radio_no)
                ),
            )
        }
}
