/*
 * Renders the yes/no radio group for whether the negative pressure requirements are respected,
 * enabled only while the applicability state is true. Yes is 1 and no is 2, and each choice goes
 * to both the Compose state and ci.requirementsNegativePressureRespected.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class NegativePressureRespectedRadio(

    val check: Boolean,
    val ci: ControlInformation,
    val depressionBelow3Pa: Boolean?,
    val exhaustType: Int?,

    val requirementsNegativePressureRespected: MutableState<Int>,
    val requirementsNegativePressureApplicable: MutableState<Boolean>,
    ) {

        /**
         * An error shows only when validation is requested, the requirement is mandatory, and
         * ControlInformation rejects the answer. A null depressionBelow3Pa counts as false, and
         * the nullable exhaust type code is looked up through BrusselsExhaustTypes.get before the
         * check.
         */
        @Composable
        operator fun invoke(scope: RowScope) =
        with(scope) {RadioGroup(
            isError = check
                && ci.isRequirementsDepressionMandatory()
                && !ci.isRequirementsDepressionCorrect(depressionBelow3Pa == true, BrusselsExhaustTypes.get(exhaustType)),
            selectedOption = requirementsNegativePressureRespected.value,
            onSelect = {
                requirementsNegativePressureRespected.value = it
                ci.requirementsNegativePressureRespected = it
            },
            isEnabled = requirementsNegativePressureApplicable.value,
            options = arrayOf(
                1 to stringResource(R.string.app_radio_yes),
                2 to stringResource(R.string.app_radio_no)
            ),
        )
    }
}
