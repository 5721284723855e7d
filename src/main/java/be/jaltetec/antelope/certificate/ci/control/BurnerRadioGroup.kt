/*
 * Renders the burner yes/no answer, saving 1 or 2 to the record's burner-ok field and to the
 * shared ok state, and is enabled only while BurnerCheckbox's executed state is true.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.coreviews.rg.RadioGroup

internal class BurnerRadioGroup(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val burnerOkState: MutableState<Int>,
    private val burnerExecutedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(threeColumnControl: RowScope) {
        // The error shows only when check is set, the record demands a compliant burner answer and
        // its condition is not yet correct; for example, check false suppresses it regardless of
        // the record.
        val mandatory = check && ci.isBurnerConditionCompliantMandatory() && !ci.isBurnerConditionCorrect()
        // Record and state are updated together on each selection so the stored field and the
        // shown choice stay the same.
        RadioGroup(
            selectedOption = burnerOkState.value,
            options = arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                2 to stringResource(id = R.string.app_radio_no),
            ),
            isError = mandatory,
            isEnabled = burnerExecutedState.value,
            onSelect = { value ->
                ci.cleaningBurnerOk = value
                burnerOkState.value = value
            }
        )
    }
}
