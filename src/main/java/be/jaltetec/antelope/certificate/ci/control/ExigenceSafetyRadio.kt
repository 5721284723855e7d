/*
 * Supplies the yes/no radio row for the safety requirement, with 1 for yes and 2 for no. It is
 * enabled only while ExigenceSafetyCheckbox has marked it applicable through the shared
 * exigenceSafetyApplicable state. Each selection passes through onSafetyRespected, so the shared
 * answer state and ci.exigenceSafety hold the same value.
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

internal class ExigenceSafetyRadio(private val check: Boolean,
                                        private val exigenceSafetyRespected: MutableState<Int>,
                                        private val ci: ControlInformation,
                                        private val exigenceSafetyApplicable: MutableState<Boolean>): @Composable (RowScope) -> Unit {

    private fun onSafetyRespected(ci: ControlInformation, exigenceSafetyRespected: MutableState<Int>, value: Int) {
        exigenceSafetyRespected.value = value
        ci.exigenceSafety = value
    }

    @Composable
    override fun invoke(p1: RowScope) {
        // The error test reads only the shared answer state, not ControlInformation. After an
        // uncheck the state holds -1, so with check true the group is flagged; choosing 1 or 2
        // clears the flag.
        RadioGroup(
            // Error when checking and neither "yes" (1) nor "no" (2) is selected
            isError = if (check) {exigenceSafetyRespected.value.let { it < 1 || it >= 3 }} else false,
            isEnabled = exigenceSafetyApplicable.value,
            selectedOption = exigenceSafetyRespected.value,
            onSelect = remember(exigenceSafetyRespected, ci) {{ onSafetyRespected(ci, exigenceSafetyRespected, it) }},
            options = arrayOf(1 to stringResource(R.string.app_radio_yes), 2 to stringResource(R.string.app_radio_no))
        )
    }

}
