/*
 * Renders a yes/no radio group for the orifice requirement, enabled only while
 * exigenceOrificesApplicable is true. Each choice is written both to the Compose state that drives
 * the selection and to ControlInformation, so the screen and the record stay in step. The same
 * choice also controls the state of the dependent negative-pressure requirement. The error outline
 * is computed from ci on each recomposition rather than stored.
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

/**
 * All four MutableState holders come from the caller, and writing to any of them recomposes every
 * composable that reads it.
 */
internal class ExigenceOrificesRadio(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val exigenceOrificesRespected: MutableState<Int>,
    private val requirementsNegativePressureApplicable: MutableState<Boolean>,
    private val exigenceOrificesApplicable: MutableState<Boolean>,
    private val requirementsNegativePressureRespected: MutableState<Int>
) {
    @Composable
    operator fun invoke(thisThreeColumnControl: RowScope) {
        // The error shows only when check is set, ci says the requirement is required and the
        // answer is not correct, so an unrequired requirement is never flagged.
        RadioGroup(
            isError = check && ci.isOrificeExigenceRequired() && !ci.isOrificeExigenceCorrect(),
            isEnabled = exigenceOrificesApplicable.value,
            options = arrayOf(
                YesNo.YES.value to stringResource(R.string.app_radio_yes),
                YesNo.NO.value to stringResource(R.string.app_radio_no)
            ),
            selectedOption = exigenceOrificesRespected.value,
            onSelect = { selectedValue ->
                exigenceOrificesRespected.value = selectedValue
                ci.exigenceOrifices = selectedValue
                // A "no" answer resets the dependent negative pressure requirement
                if (selectedValue == YesNo.NO.value) {
                    requirementsNegativePressureApplicable.value = false
                    // The UI flag and the answer, on screen and stored, are cleared, so neither keeps
                    // a stale value for a requirement that no longer applies.
                    requirementsNegativePressureRespected.value = -1
                    // Writing the same -1 into ci keeps the record in line with the cleared
                    // on-screen answer.
                    ci.requirementsNegativePressureRespected = -1
                }
            },
        )
    }
}
