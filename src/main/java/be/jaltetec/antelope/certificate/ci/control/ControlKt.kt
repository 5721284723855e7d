/*
 * Builds a Compose form that edits a ControlInformation in place. Each input writes the new value
 * straight into the model and also into a saveable state, which the widget displays. A new record
 * reloads every field from its own values, while the values already entered survive recomposition
 * and configuration changes. Error highlighting comes from the model's own mandatory and
 * correctness checks, and is shown only when the caller passes checkState as true.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.ci.SizingEvaluation
import be.jaltetec.coreviews.outlinedtextfields.IntOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.SpinnerOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup

// Lays out the control evaluation screen: yearly usage, usage unit, calculated usage time
// and the sizing choice. The saved states are keyed on the realm id of the information.
@Composable
fun ControlEvaluation(modifier: Modifier = Modifier,
                      informationVm: ControlInformation,
                      heatingSystem: Int,
                      typeControl: Int,
                      checkState: Boolean) {
    val information = informationVm
    // This flag gates all four error outlines: when it is false no field shows an error, whatever
    // the model's checks return.
    val isMandatory = checkState

    // Number keyboard whose action moves focus to the next field; only the yearly usage field
    // below is given these options.
    val options = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next
    )
    // Each saved state reads the model once and is re-created only when realmId changes, so model
    // edits made elsewhere for the same record do not reach these fields.
    val calculatedUsageTimeState = rememberSaveable (information.realmId) { mutableStateOf(information.calculatedUsageTime) }
    val sizingEvaluationState = rememberSaveable (information.realmId) { mutableStateOf(information.sizingEvaluation) }
    // Despite its name this holds the yearly usage text. The unit state of the same name declared
    // inside the Row comes later, so the usage field still reads this one.
    val yearlyUsageUnitState = rememberSaveable (information.realmId) { mutableStateOf(information.yearlyUsage) }

    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(id = R.string.evaluation_of_the_dimensioning_for_type_1_ext_7),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6,
            )

        // The usage field takes 60% of the row, and the spinner, measured after it, fills the
        // width that remains.
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null yearly usage shows as empty. Input that is not zero to six digits is dropped,
            // so both the model and the field stay unchanged. The error only shows when the screen
            // is mandatory, the usage is mandatory for this control type and heating system, and the value
            // fails its check.
            OutlinedTextField(value = yearlyUsageUnitState.value ?: "",
                onValueChange = {
                    //zero to six digits
                    if(it.matches(Regex("[\\d]{0,6}"))){
                        // Both writes are needed: the model keeps the value for its checks and the
                        // state is what the field shows, so skipping the state write leaves the
                        // typed text invisible.
                        information.yearlyUsage = it
                        yearlyUsageUnitState.value = it
                    }
                },
                modifier = Modifier.fillMaxWidth(.6f),
                label = { Text(text = stringResource(id = R.string.yearly_usage)) },
                isError = isMandatory && information.isYearlyUsageMandatory(typeControl, heatingSystem) && !information.isYearlyUsageCorrect(),
                keyboardOptions = options,
                singleLine = true,
                maxLines = 1
            )

            // A null unit becomes 0, which is none of the spinner keys 1, 2 or 3, so a new record
            // starts with no matching unit.
            val yearlyUsageUnitState = rememberSaveable (information.realmId) { mutableStateOf(information.yearlyUsageUnit?:0) }
            // The chosen map key, not its label, is stored as yearlyUsageUnit. Unlike the usage
            // check, the unit checks take no control type or heating system.
            SpinnerOutlinedTextField(
                label = { Text(text = stringResource(id = R.string.unit)) },
                modifier = Modifier
                    .fillMaxWidth(),
                onValueChanged = {integer->
                    information.yearlyUsageUnit = integer
                    yearlyUsageUnitState.value = integer
                },
                items = mapOf(Pair(1,"m3"), Pair(2,"l"), Pair(3,"kWh")),
                value = yearlyUsageUnitState.value,
                isError = isMandatory && information.isYearlyUsageUnitMandatory() && !information.isYearlyUsageUnitCorrect()
            )
        }

        Text(text = stringResource(id = R.string.evaluation_calculation_title),
            style = MaterialTheme.typography.caption)

        // The pattern has five alternatives, covering 0 to 999, 1000 to 7999, 8000 to 8699, 8000
        // to 8759, and 8760. A value such as 8765 matches none of them, because its third digit 6
        // is outside 0 to 5 and its second digit 7 is outside 0 to 6.
        IntOutlinedTextField(modifier = Modifier.fillMaxWidth(),
            label = { Text(text = stringResource(id = R.string.calculated_usage_time)) },
            value = calculatedUsageTimeState.value,
            onValueChange = {integer->
                information.calculatedUsageTime = integer
                calculatedUsageTimeState.value = integer},
            // accepts 0 up to 8760, the number of hours in a year
            regexPattern = "((8[0-7]{1}[0-5]{1}[\\d]{1})|(8[0-6]{1}[\\d]{2})|([1-7]{1}[\\d]{3})|([\\d]{0,3})|(8760))",
            isError = isMandatory && information.isYearlyCalculatedTimeMandatory() && !information.isYearlyCalculatedTimeCorrect()
        )

        // Each option pairs a SizingEvaluation value with its string resource. The key handed to
        // onSelect is written to both the model and the state, so the selected button follows the
        // model.
        RadioGroup(modifier = Modifier.fillMaxWidth(),
            label = { titleModifier ->
                Text(text = stringResource(id = R.string.sizing_evaluation), modifier = titleModifier)
            },
            selectedOption = sizingEvaluationState.value,
            onSelect ={ position->
                information.sizingEvaluation = position
                sizingEvaluationState.value = position
                               },
            isError = isMandatory && information.isYearlySizingMandatory() && !information.isYearlySizingCorrect(),
            isVertical = true,
            isEnabled = true,
            options = arrayOf(Pair(SizingEvaluation.CORRECT_SIZING.value, stringResource(id = SizingEvaluation.CORRECT_SIZING.resourceId)),
                Pair(SizingEvaluation.SLIGHT_OVERSIZING.value, stringResource(id = SizingEvaluation.SLIGHT_OVERSIZING.resourceId)),
                Pair(SizingEvaluation.SIGNIFICANT_OVERSIZING.value, stringResource(id = SizingEvaluation.SIGNIFICANT_OVERSIZING.resourceId))))
    }
}
