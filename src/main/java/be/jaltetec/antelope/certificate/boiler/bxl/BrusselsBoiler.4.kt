package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.HeatingSystemType
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.antelope.utils.savers.realmInstantSaver
import be.jaltetec.core.extensions.toast
import be.jaltetec.coreviews.outlinedtextfields.DateOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.SpinnerOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass

@Composable
fun HeatingDevice(
    modifier: Modifier = Modifier,
    device: Device,
    isEditMode: Boolean,
    installationType: Int,
    fuelType: Int,
    gasApplianceType: Int,
    boilerType: HeatingSystemType?,
    doNextFocus: () -> Unit = {},
) {
    // This is the id the field states below were last loaded from. It is compared with device.id
    // to tell when a different device is being shown.
    var currentDeviceId by rememberSaveable(device.id) { mutableStateOf(device.id) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every field state is keyed on device.id, so a saved value from one device is never
        // restored into another.
        var identificationRemember by rememberSaveable(device.id) {
            mutableStateOf(
                device.identification ?: ""
            )
        }
        var pilotFlameRemember by rememberSaveable(device.id) { mutableStateOf(device.pilotFlame) }
        // RealmInstant needs its own saver to be kept across configuration changes and process
        // recreation.
        var inUseSince by rememberSaveable(device.id, stateSaver = realmInstantSaver) {
            mutableStateOf(
                device.inUseSince
            )
        }
        var debietCalorisch by rememberSaveable(device.id) {
            mutableStateOf(
                device.debietCalorisch
            )
        }
        var brusselsVermogen by rememberSaveable(device.id) {
            mutableStateOf(
                device.brusselsVermogen
            )
        }
        var recommendationGasH by rememberSaveable(device.id) {
            mutableStateOf(
                device.recommendationGasH
            )
        }
        var gasCategoryDescription by rememberSaveable(device.id) {
            mutableStateOf(
                device.gasCategoryDescription ?: ""
            )
        }
        var gasCategory by rememberSaveable(device.id) { mutableStateOf(device.gasCategory) }

        // Reload the field states when another device is shown
        if (currentDeviceId != device.id) {
            identificationRemember = device.identification ?: ""
            pilotFlameRemember = device.pilotFlame
            inUseSince = device.inUseSince
            debietCalorisch = device.debietCalorisch
            brusselsVermogen = device.brusselsVermogen
            gasCategoryDescription = device.gasCategoryDescription ?: ""
            recommendationGasH = device.recommendationGasH
            gasCategory = device.gasCategory
            currentDeviceId = device.id
        }

        Text(
            text = stringResource(R.string.boiler_tab_device),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            style = MaterialTheme.typography.h6,
        )

        // The Next action moves focus to the following field.
        OutlinedTextField(identificationRemember,
            onValueChange = { value ->
                if (value.length <= 50) {
                    // The device is written before the local state because the isError checks read
                    // the device, not the remembered values. A change longer than 50 characters is
                    // dropped whole, so the field keeps its previous text.
                    device.identification = value
                    identificationRemember = value
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(
                    text = stringResource(R.string.device_identification_number),
                    style = MaterialTheme.typography.caption
                )
            },
            singleLine = true,
            maxLines = 1,
            isError = isEditMode && device.isIdentificationMandatory(installationType) && !device.isIdentificationCorrect(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next))

        // The gas category and conversion fields exist only for gas. For other fuels their values
        // stay on the device untouched.
        if (fuelType == FuelTypes.GAS.value) {
            SpinnerOutlinedTextField(
                label = {
                    Text(
                        text = stringResource(R.string.device_gas_se_category),
                        style = MaterialTheme.typography.caption
                    )
                },
                value = gasCategory,
                onValueChange = {
                    device.gasCategory = it
                    gasCategory = it
                },
                modifier = Modifier.fillMaxWidth(),
                items = mapOf(
                    GasCategoryTypes.I2E.value to "I2E+",
                    GasCategoryTypes.I2N.value to "I2N",
                    GasCategoryTypes.I2ES.value to "I2E(S)",
                    GasCategoryTypes.I2ER.value to "I2E(R)",
                    GasCategoryTypes.OTHER.value to stringResource(R.string.device_gas_category_other),
                    GasCategoryTypes.UNKNOWN.value to stringResource(R.string.device_gas_category_unknown)
                ),
                isError = isEditMode && device.isGasCategoryMandatory(
                    FuelTypes.GAS.value, gasApplianceType
                ) && !device.isGasCategoryCorrect()
            )

            // The description is only asked for when the category is OTHER. Picking another
            // category hides it but leaves the stored text on the device.
            if (gasCategory == GasCategoryTypes.OTHER.value) {
                OutlinedTextField(gasCategoryDescription,
                    onValueChange = { value ->
                        if (value.length <= 100) {
                            // Same write-through as the identification field, with a 100-character
                            // limit.
                            device.gasCategoryDescription = value
                            gasCategoryDescription = value
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(
                            text = stringResource(R.string.control_gas_category_description),
                            style = MaterialTheme.typography.caption
                        )
                    },
                    singleLine = true,
                    maxLines = 1,
                    isError = isEditMode && device.isGasCategoryDescriptionMandatory() && !device.isGasCategoryDescriptionCorrect()
                )
            }

            SpinnerOutlinedTextField(
                label = {
                    Text(
                        text = stringResource(R.string.control_conversion),
                        style = MaterialTheme.typography.caption
                    )
                },
                value = recommendationGasH,
                onValueChange = {
                    device.recommendationGasH = it
                    recommendationGasH = it
                },
                modifier = Modifier.fillMaxWidth(),
                items = mapOf(
                    1 to stringResource(R.string.control_conversion_compatible),
                    2 to stringResource(R.string.control_conversion_checked),
                    3 to stringResource(R.string.control_conversion_replace)
                ),
                isError = isEditMode && device.isRecommendationGasHMandatory(
                    fuelType,
                    gasApplianceType
                ) && !device.isRecommendationGasHCorrect()
            )
        }


        // On a compact-width screen the yes/no options are laid out in a single column.
        val screenWidthSizeClass =
            SizeFactory.getWidthSizeClass(LocalConfiguration.current.screenWidthDp.dp)

        val choices = arrayOf(
            1 to stringResource(R.string.app_yes),
            2 to stringResource(R.string.app_no)
        )
        RadioGroup(modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.is_there_a_permanent_pilot_flame_present),
            value = pilotFlameRemember,
            onValueChange = {
                device.pilotFlame = it
                pilotFlameRemember = it
            },
            options = choices,
            showSingleColumn = screenWidthSizeClass == WindowSizeClass.Compact,
            isError = isEditMode && pilotFlameRemember !in 1..2
        )

        val context = LocalContext.current
        // The date is stored back as a RealmInstant on both the device and the local state.
        DateOutlinedTextField(date = inUseSince?.toDate(),
            onValueChange = {
                device.inUseSince = it.toRealmInstant()
                inUseSince = it.toRealmInstant()
            },
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.device_in_use_since),
            trailingIcon = if (device.isInUseSinceMandatory() && !device.isInUseSinceCorrect()) {
                {
                    // Unlike isError, the warning icon does not depend on isEditMode. It shows
                    // whenever the date is mandatory and invalid, and tapping it explains the rule
                    // in a toast.
                    IconButton(
                        onClick = {
                            context.toast(R.string.boiler_date_validation)
                        }) {
                        Icon(
                            Icons.Filled.Warning,
                            contentDescription = "Error"
                        )
                    }
                }
            } else null,
            isError = isEditMode && device.isInUseSinceMandatory() && !device.isInUseSinceCorrect()
        )

        HeatingDeviceBasis(
            Modifier.fillMaxWidth(), device, isEditMode, false
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both power fields accept up to six integer digits with at most one decimal, or
            // exactly 1000000. For example, "999999.9" and "1000000" match, but "1234567" and
            // "1000000.5" do not. Both optional parts also let an empty string match. In a Row
            // this field takes half the width, and the caloric field below fills what is left.
            DoubleOutlinedTextField(value = brusselsVermogen,
                onValueChange = {
                    device.vermogen = it?.toString() ?: ""
                    device.brusselsVermogen = it
                    brusselsVermogen = it
                },
                modifier = Modifier.fillMaxWidth(.5f),
                label = {
                    Text(
                        text = stringResource(R.string.device_nominal_vermogen_max_1000),
                        style = MaterialTheme.typography.caption
                    )
                },
                trailingIcon = if (isEditMode && device.isNominalPowerUsableMandatory() && !device.isNominalPowerUsableCorrect(
                        boilerType
                    )
                ) {
                    // Each boiler type gets its own range message on tap. With a null boilerType
                    // no icon is shown, though isError can still mark the field.
                    when (boilerType) {
                        HeatingSystemType.TYPE_1 -> {
                            {
                                IconButton(
                                    onClick = {
                                        context.toast(R.string.power_0_99)
                                    }) {
                                    Icon(
                                        Icons.Filled.Warning,
                                        contentDescription = "Error"
                                    )
                                }
                            }
                        }

                        HeatingSystemType.TYPE_2 -> {
                            {
                                IconButton(
                                    onClick = {
                                        context.toast(R.string.power_0_1000000)
                                    }) {
                                    Icon(
                                        Icons.Filled.Warning,
                                        contentDescription = "Error"
                                    )
                                }
                            }
                        }

                        null -> {
                            null
                        }
                    }
                } else null,
                pattern = "([\\d]{0,6}(?:\\.\\d{0,1})?|1000000)",
                isError = isEditMode && device.isNominalPowerUsableMandatory() && !device.isNominalPowerUsableCorrect(
                    boilerType
                ))

            // This is the last field, so the Go action hands focus onward through doNextFocus.
            DoubleOutlinedTextField(value = debietCalorisch,
                onValueChange = {
                    device.debietCalorisch = it
                    debietCalorisch = it
                },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(
                        text = stringResource(R.string.device_nominal_vermogen_caloric_max_1000),
                        style = MaterialTheme.typography.caption
                    )
                },
                pattern = "([\\d]{0,6}(?:\\.\\d{0,1})?|1000000)",
                imeAction = ImeAction.Go,
                onImeAction = doNextFocus,
                maxLines = 1,
                isError = isEditMode && device.isNominalPowerCaloricMandatory() && !device.isNominalPowerCaloricCorrect()
            )
        }
    }
}
