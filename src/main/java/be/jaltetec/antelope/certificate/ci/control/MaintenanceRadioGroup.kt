/*
 * Renders the yes/no answer for general maintenance, saving 1 or 2 to cleaningGeneralOk and to the
 * shared ok state; it is enabled only while MaintenanceCheckbox's executed state is true.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class MaintenanceRadioGroup(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val maintenanceOkState: MutableState<Int>,
    private val maintenanceExecutedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(threeColumnControl: RowScope) {
        // The error flag relies on the record's device-condition checks and is raised only when
        // check is set, a compliant answer is required and the device condition is not correct.
        val mandatory =
            check && ci.isDeviceConditionCompliantMandatory() && !ci.isDeviceConditionCorrect()
        // Each selection updates the record and the state together, keeping the saved field and
        // the shown choice the same.
        RadioGroup(
            selectedOption = maintenanceOkState.value,
            options = arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                2 to stringResource(id = R.string.app_radio_no),
            ),
            isError = mandatory,
            isEnabled = maintenanceExecutedState.value,
            onSelect = { value ->
                ci.cleaningGeneralOk = value
                maintenanceOkState.value = value
            }
        )
    }
}
