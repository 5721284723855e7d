/*
 * Supplies the yes/no radio row for the B1 requirement as an object that can be passed wherever a
 * composable RowScope content lambda is expected. A selection is written both to the
 * ControlInformation and to the shared exigenceB1Respected state that drives the shown option.
 * exigenceB1Applicable decides whether the group is enabled.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.coreviews.rg.RadioGroup

internal class ExigenceB1ExistingRadio(private val check: Boolean,
                                         private val ci: ControlInformation,
                                         private val exhaustType: Int?,
                                         private val exigenceB1Respected: MutableState<Int>,
                                         private val exigenceB1Applicable: MutableState<Boolean>
): @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // An error shows only when check is true, the ControlInformation reports B1 as mandatory
        // for this exhaustType, and its B1 check fails. With check false, no error ever shows.
        RadioGroup(
            isError = check && ci.isRequirementsB1Mandatory(exhaustType) && !ci.isRequirementsB1Correct(),
            isEnabled = exigenceB1Applicable.value,
            selectedOption = exigenceB1Respected.value,
            onSelect = remember(ci, exigenceB1Respected) {
                { value: Int ->
                    ci.exigenceB1Existing = value
                    exigenceB1Respected.value = value

                }
            },
            options = arrayOf(YesNo.YES.value to stringResource(R.string.app_radio_yes),
                YesNo.NO.value to stringResource(R.string.app_radio_no))
        )
    }

}
