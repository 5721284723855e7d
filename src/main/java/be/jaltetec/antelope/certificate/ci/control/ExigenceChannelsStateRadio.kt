/*
 * Supplies the yes/no radio row for the channels-state requirement, with 1 for yes and 2 for no.
 * It shares its two states with ExigenceChannelsStateCheckbox: the checkbox enables the group and
 * may reset the answer to -1. Each selection here goes through onChannelsStateSelected into both
 * the state and the ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class ExigenceChannelsStateRadio(private val check: Boolean,
                                        private val ci: ControlInformation,
                                        private val exhaustType: Int?,
                                        private val exigenceChannelsStateRespected: MutableState<Int>,
                                        private val exigenceChannelsStateApplicable: MutableState<Boolean>): @Composable (RowScope) -> Unit {

    /**
     * Keeps the displayed selection and ci.exigenceChannelsState equal; for example, selecting yes
     * stores 1 in both.
     */
    private fun onChannelsStateSelected(ci: ControlInformation, exigenceChannelsStateRespected: MutableState<Int>, value: Int) {
        exigenceChannelsStateRespected.value = value
        ci.exigenceChannelsState = value
    }

    @Composable
    override fun invoke(p1: RowScope) {
        // Error marking uses the ControlInformation exhaust requirement checks for this
        // exhaustType rather than a channels-specific test.
        RadioGroup(
            isError = check && ci.isRequirementsExhaustMandatory(exhaustType) && !ci.isRequirementsExhaustCorrect(),
            isEnabled = exigenceChannelsStateApplicable.value,
            selectedOption = exigenceChannelsStateRespected.value,
            onSelect = remember(exigenceChannelsStateRespected, ci) {{ onChannelsStateSelected(ci, exigenceChannelsStateRespected, it) }},
            options = arrayOf(1 to stringResource(R.string.app_radio_yes), 2 to stringResource(R.string.app_radio_no))
        )
    }

}
