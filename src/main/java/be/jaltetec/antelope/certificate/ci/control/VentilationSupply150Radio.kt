/*
 * Renders the yes/no radio group for the 150 ventilation supply question, always enabled. Each
 * selection is copied to the nullable Compose state and to ci.ventilationSupply150. Whether to
 * show the error is left entirely to ci's correctness check.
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

internal class VentilationSupply150Radio(
    private val check: Boolean,
    private val ci: ControlInformation,
    private val ventilationSupply150: MutableState<Int?>
){
    @Composable
    operator fun invoke(thisThreeColumnControl: RowScope) {
        RadioGroup(
            isError = check && !ci.isVentilationSupply150Correct(),
            isEnabled = true,
            options = arrayOf(
                YesNo.YES.value to stringResource(R.string.app_radio_yes),
                YesNo.NO.value to stringResource(R.string.app_radio_no)
            ),
            selectedOption = ventilationSupply150.value ?: 0,
            onSelect = { selectedValue ->
                ventilationSupply150.value = selectedValue
                ci.ventilationSupply150 = selectedValue
            },
        )
    }
}
