package be.jaltetec.antelope.certificate.boiler.bxl

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.core.extensions.getYears
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.lstf.LeadingScanTextField
import be.jaltetec.coreviews.rg.RadioGroup
import java.util.Date
import timber.log.Timber

// Input fields for the basic data of a heating device.
@Composable
fun HeatingDeviceBasis(
    modifier: Modifier = Modifier,
    device: Device,
    validate: Boolean,
    unit: Boolean
) {

    // State is keyed by device id, so switching devices starts from fresh values. It also survives
    // configuration changes.
    val serie = rememberSaveable(device.id) { mutableStateOf(device.serieNummer ?: "") }
    val bouwjaar = rememberSaveable(device.id) { mutableStateOf(device.bouwjaarBinding ?: "") }
    val brand = rememberSaveable(device.id) { mutableStateOf(device.merk ?: "") }
    val model = rememberSaveable(device.id) { mutableStateOf(device.model ?: "") }
    val signalingPlate = rememberSaveable(device.id) { mutableStateOf(device.kenplaatje) }
    val deviceId = rememberSaveable(device.id) { mutableStateOf(device.id) }
    val unknownYear = rememberSaveable(device.id) { mutableStateOf(device.yearUnknown) }

    // Reload the fields from the device when it changed
    if ((unit && device.type == 2) || deviceId.value != device.id) {
        // When the view is a unit and the device is type 2, the fields are reloaded from the
        // device on every recomposition, so the device is the source of truth there. Otherwise
        // they reload only when a different device id arrives.
        serie.value = device.serieNummer ?: ""
        bouwjaar.value = device.bouwjaarBinding ?: ""
        brand.value = device.merk ?: ""
        model.value = device.model ?: ""
        signalingPlate.value = device.kenplaatje
        // Updated last, so the next recomposition does not reload unless the unit and type 2 case
        // holds.
        deviceId.value = device.id
    }

    // Logged on every recomposition.
    Timber.d("HeatingDeviceBasis.deviceId(${device.id}) incBrand(${device.merk}) brand(${brand.value}) type(${device.type}) unit($unit)")

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Fields are editable only when not shown as a unit, or for type 1 devices.
        val nounit = !unit || device.type == 1

        // The choice can be made only while device.kenplaatje is negative. Once 1 or 0 is picked,
        // the group locks.
        RadioGroup(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(id = R.string.device_label_signaling_plate),
            selectedValue = signalingPlate.value,
            onValueChange = {
                device.kenplaatje = it
                signalingPlate.value = it
            },
            enabled = validate && device.kenplaatje < 0,
            enabledParent = nounit,
            horizontal = true,
            positiveOptions = *arrayOf(
                1 to stringResource(id = R.string.app_yes),
                0 to stringResource(id = R.string.app_no),
            )
        )

        // Input longer than 50 characters is rejected whole, so a 51-character paste changes
        // nothing.
        OutlinedTextField(
            value = brand.value,
            onValueChange = {
                if (it.length <= 50) {
                    // The device is written before the local state, so a reload from the device
                    // still shows what was typed.
                    device.merk = it
                    brand.value = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = nounit,
            label = { Text(text = stringResource(id = R.string.device_label_brand)) },
            isError = validate && device.isBrandMandatory("B") && !device.isBrandCorrect(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
        )

        OutlinedTextField(
            value = model.value,
            onValueChange = {
                if (it.length <= 50) {
                    device.model = it
                    model.value = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = nounit,
            label = { Text(text = stringResource(id = R.string.device_label_type)) },
            isError = validate && model.value.isBlank(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
        )

        LeadingScanTextField(
            modifier = Modifier.fillMaxWidth(),
            value = serie.value,
            onValueChange = {
                if (it.length <= 50) {
                    device.serieNummer = it
                    serie.value = it
                }
            },
            enabled = nounit,
            label = { Text(text = stringResource(id = R.string.device_label_serial)) },
            isError = validate && device.isSerialNumberMandatory("B") && !device.isSerialNumberCorrect(),
            imeAction = ImeAction.Next,
            authority = "be.jaltetec.antelope",
        )

        val context = LocalContext.current
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Once the year is marked unknown, by the trailing button or the checkbox, the field
            // stays disabled.
            val yearEnabled = (!unit || device.type == 1) && unknownYear.value.not()

            // This is flagged when the text is not a whole number from 1900 through getYears of
            // now. Empty text or "1899" is flagged.
            OutlinedTextField(
                value = bouwjaar.value,
                onValueChange = {
                    if (it.length <= 4) {
                        // Text that is empty or not a number stores 0 on the device, while the
                        // field keeps the raw text.
                        device.bouwjaar = it.toIntOrNull() ?: 0
                        bouwjaar.value = it
                    }
                },
                modifier = Modifier.fillMaxWidth(if (device.type == 2) 0.5f else 1.0f),
                enabled = yearEnabled,
                label = { Text(text = stringResource(id = R.string.device_label_year)) },
                trailingIcon = {
                    TextButton(
                        enabled = validate,
                        onClick = {
                            Toast.makeText(
                                context,
                                context.getString(R.string.toast_production_unknown),
                                Toast.LENGTH_LONG
                            ).show()
                            bouwjaar.value = ""
                            unknownYear.value = true
                        }
                    ) { Text(text = stringResource(id = R.string.bouwjaar_unknown) + "?",) }
                },
                isError = validate && bouwjaar.value.toIntOrNull() !in 1900..getYears(
                    Date()
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next, keyboardType = KeyboardType.Number),
                maxLines = 1,
            )

            // Only type 2 devices get the checkbox. Toggling it either way clears both year values
            // on the device.
            if (device.type == 2) {

                LabeledCheckbox(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !unit,
                    checked = unknownYear.value,
                    onCheckedChange = {
                        device.yearUnknown = it
                        unknownYear.value = it
                        device.bouwjaarBinding = null
                        device.bouwjaar = null
                        bouwjaar.value = ""
                    },
                    label = stringResource(id = R.string.device_year_unknown),
                )
            }
        }
    }
}
