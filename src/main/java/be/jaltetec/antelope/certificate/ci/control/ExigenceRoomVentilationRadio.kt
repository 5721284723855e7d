/*
 * Renders the yes/no answer for the room ventilation requirement as a radio group. It is enabled
 * by the flag that ExigenceRoomVentilationCheckbox toggles and shares its answer state with that
 * checkbox. Unlike the other radios, its option values are the literals 1 and 2 rather than YesNo
 * values.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class ExigenceRoomVentilationRadio(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val controlReason: BrusselsPeriodicReasons?,
    private val controlType: BrusselsCertificateControlTypes?,
    private val exigenceRoomVentilationRespected: MutableState<Int>,
    private val exigenceRoomVentilationApplicable: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(thisThreeColumnControl: RowScope) {
        // Correctness depends on the nullable control reason and type given at construction, so
        // the same answer can be flagged for one control and not for another.
        RadioGroup(
            isError = check
                    && ci.isRoomVentilationRequirementsMandatory()
                    && !ci.isRoomVentilationRequirementsCorrect(controlReason, controlType),
            isEnabled = exigenceRoomVentilationApplicable.value,
            options = arrayOf(
                1 to stringResource(R.string.app_radio_yes),
                2 to stringResource(R.string.app_radio_no)
            ),
            selectedOption = exigenceRoomVentilationRespected.value,
            onSelect = {
                exigenceRoomVentilationRespected.value = it
                ci.exigenceRoomVentilation = it
            },
        )
    }
}
