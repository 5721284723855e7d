package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.HeatingSystemType
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.antelope.utils.savers.realmInstantSaver
import be.jaltetec.core.extensions.isValid
import be.jaltetec.coreviews.outlinedtextfields.DateOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.IntOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.SpinnerOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup

/**
 * Each input writes straight into the boiler and into a saveable mirror. The boiler keeps the
 * value and the mirror redraws the field and keeps it across recreation. Both must be updated on
 * every edit.
 */
@Composable
fun HeatingSystem(
    modifier: Modifier = Modifier,
    boiler: Boiler,
    isValidationEnabled: Boolean,
    controle_type: Int,
    effectiveUsageTime: Int?
) {
    // "M" is shown as option 5. A null or non-numeric value becomes -1, which matches no option,
    // so nothing is selected and the group is in error once validation is on.
    val numberOfMeasurementsSaver = rememberSaveable(boiler.id) {
        mutableStateOf(
            if (boiler.numberOfMeasurements == "M") 5
            else (boiler.numberOfMeasurements)?.toIntOrNull() ?: -1
        )
    }
    val dischargeChannelCombustionGassesOtherSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.dischargeChannelCombustionGassesOther)
    }
    val individualCollectiveSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.individualCollective)
    }

    val dateBuildingPermitSaver = rememberSaveable(boiler.id, stateSaver = realmInstantSaver) {
        mutableStateOf(boiler.dateBuildingPermit)
    }
    val numberBuildingsSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.numberBuildings?.toIntOrNull())
    }

    val identificationSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.identification.orEmpty())
    }
    val numberPebSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.numberPEBUnits)
    }
    val condensatieSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.condensatie)
    }
    val warmteAfgifteSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.warmteAfgifte)
    }
    val gasTypeSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.gasType)
    }
    val stooktoestelSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.stooktoestel)
    }
    val idSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.id)
    }
    val connectionTypeSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.connectionType.orEmpty())
    }

    // Sync mutable state with incoming boiler parameter
    if (idSaver.value != boiler.id) { // New
        // When the boiler passed in changes, every mirrored field is reloaded from it so the new
        // boiler's values are shown rather than the previous one's.
        numberOfMeasurementsSaver.value =
            if (boiler.numberOfMeasurements == "M") 5
            else boiler.numberOfMeasurements?.toIntOrNull() ?: -1
        dischargeChannelCombustionGassesOtherSaver.value =
            boiler.dischargeChannelCombustionGassesOther
        individualCollectiveSaver.value = boiler.individualCollective
        dateBuildingPermitSaver.value = boiler.dateBuildingPermit
        identificationSaver.value = boiler.identification.orEmpty()
        connectionTypeSaver.value = boiler.connectionType.orEmpty()
        numberBuildingsSaver.value = boiler.numberBuildings?.toIntOrNull()
        numberPebSaver.value = boiler.numberPEBUnits
        condensatieSaver.value = boiler.condensatie
        warmteAfgifteSaver.value = boiler.warmteAfgifte
        gasTypeSaver.value = boiler.gasType
        stooktoestelSaver.value = boiler.stooktoestel
        // The id is written last, after every field, so this reload happens once per change of
        // boiler.
        idSaver.value = boiler.id
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            text = stringResource(R.string.address_tab_installation),
            style = MaterialTheme.typography.h6,
        )

        run {
            val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            OutlinedTextField(
                value = identificationSaver.value,
                onValueChange = { it ->
                    if (it.length <= 50) {
                        // An edit longer than 50 characters is dropped whole rather than cut.
                        // Pasting 60 characters leaves the field as it was.
                        boiler.identification = it
                        identificationSaver.value = it
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Identification") },
                isError = isValidationEnabled && boiler.isIdentificationMandatory(controle_type)
                        && !boiler.isIdentificationCorrect(),
                keyboardOptions = keyboardOptions,
                singleLine = true,
            )

            val error = stringResource(R.string.device_label_number_heating)
            // TYPE_2 offers 1, 3 or M and other systems offer 1, 2 or M. The error check below
            // accepts any of 1, 2, 3 or 5 whichever set is shown.
            val options = if (boiler.verwarmingsSysteem == HeatingSystemType.TYPE_2.value)
                arrayOf(
                    1 to stringResource(R.string.device_label_number_heating_1),
                    3 to stringResource(R.string.device_label_number_heating_3),
                    5 to stringResource(R.string.device_label_number_heating_M),
                )
            else
                arrayOf(
                    1 to stringResource(R.string.device_label_number_heating_1),
                    2 to stringResource(R.string.device_label_number_heating_2),
                    5 to stringResource(R.string.device_label_number_heating_M),
                )

            RadioGroup(
                selected = numberOfMeasurementsSaver.value,
                isError = isValidationEnabled
                        && numberOfMeasurementsSaver.value !in listOf(1, 2, 3, 5),
                label = error,
                onSelect = {
                    // 5 is stored as "M"
                    boiler.numberOfMeasurements = if (it != 5) it.toString() else "M"
                    numberOfMeasurementsSaver.value = it
                },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                options = *options
            )
        }

        // Arguments are positional. The first boolean after the callback is the error flag, here
        // tied to control type "B".
        RadioGroup(
            Modifier.fillMaxWidth(),
            { labelModifier -> Text("Individual / collective", labelModifier) },
            individualCollectiveSaver.value,
            {
                boiler.individualCollective = it
                individualCollectiveSaver.value = it
            },
            isValidationEnabled && boiler.isIndividualCollectiveMandatory("B")
                    && !boiler.isIndividualCollectiveCorrect(),
            false,
            true,
            true,
            false,
            *BrusselsExhaustSharingTypes.simpleTypes().map {
                it.value to stringResource(it.resourceId)
            }.toTypedArray()
        )

        // This mirror and the next are keyed on the boiler id but are not in the reload block
        // above, so only the key change resets them.
        val recommendationsEnergySaver = rememberSaveable(boiler.id) {
            mutableStateOf(boiler.recommendationsEnergy.orEmpty())
        }
        OutlinedTextField(
            value = recommendationsEnergySaver.value,
            onValueChange = {
                if (it.length <= 255) {
                    boiler.recommendationsEnergy = it
                    recommendationsEnergySaver.value = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Energy recommendations") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1,
        )

        val recommendationsOtherSaver = rememberSaveable(boiler.id) {
            mutableStateOf(boiler.recommendationsOther.orEmpty())
        }
        OutlinedTextField(
            value = recommendationsOtherSaver.value,
            onValueChange = {
                if (it.length <= 255) {
                    boiler.recommendationsOther = it
                    recommendationsOtherSaver.value = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Other recommendations") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1,
        )

        OutlinedTextField(
            value = dischargeChannelCombustionGassesOtherSaver.value ?: "",
            onValueChange = {
                if (it.length <= 150) {
                    boiler.dischargeChannelCombustionGassesOther = it
                    dischargeChannelCombustionGassesOtherSaver.value = it
                    // The same text also goes into the discharge remarks, so the two always hold
                    // the same value after an edit here.
                    boiler.dischargeRemarks = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Flue gas discharge") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1,
        )

        // The permit date, building count and PEB unit count only appear for delivery control
        // types.
        if (effectiveUsageTime in BrusselsCertificateControlTypes.deliveryTypeValues()) {
            // The counts are asked for when either the sharing choice on screen or the boiler's
            // stored exhaust sharing is collective.
            if (BrusselsExhaustSharingTypes.collectiveValues().contains(individualCollectiveSaver.value)
                || BrusselsExhaustSharingTypes.collectiveValues()
                    .contains(boiler.dischargeChannelCombustionGasses)
            ) {
                // The pattern allows an empty field or 1 to 999 with no leading zero. "120" is
                // accepted, while "0", "012" and "1000" are not.
                IntOutlinedTextField(
                    numberBuildingsSaver.value,
                    {
                        // The count is stored as text. Clearing the field stores null.
                        boiler.numberBuildings = it?.toString()
                        numberBuildingsSaver.value = it
                    },
                    Modifier.fillMaxWidth(),
                    label = { Text("Number of buildings") },
                    isError = isValidationEnabled && boiler.isBuildingAmountMandatory(effectiveUsageTime)
                            && !boiler.isBuildingAmountCorrect(),
                    regex = "([1-9]\\d{0,2})?",
                )
                IntOutlinedTextField(
                    numberPebSaver.value,
                    {
                        boiler.numberPEBUnits = it
                        numberPebSaver.value = it
                    },
                    Modifier.fillMaxWidth(),
                    label = { Text("Number of PEB units") },
                    isError = isValidationEnabled && boiler.isUnitCountMandatory(effectiveUsageTime)
                            && !boiler.isUnitCountCorrect(),
                    regex = "([1-9]\\d{0,2})?",
                )
            }

            // An empty permit date is not marked as an error. Only a date that is set and fails
            // isValid is.
            DateOutlinedTextField(
                dateBuildingPermitSaver.value?.toDate(),
                {
                    boiler.dateBuildingPermit = it.toRealmInstant()
                    dateBuildingPermitSaver.value = it.toRealmInstant()
                },
                Modifier.fillMaxWidth(),
                label = stringResource(R.string.building_permit),
                isError = isValidationEnabled && dateBuildingPermitSaver.value != null
                        && !dateBuildingPermitSaver.value?.toDate().isValid(),
            )
        }

        // The error only shows when heat release is mandatory for this usage time and the stored
        // value is not correct.
        RadioGroup(
            Modifier.fillMaxWidth(),
            stringResource(R.string.validation_heat_release_type),
            warmteAfgifteSaver.value,
            {
                boiler.warmteAfgifte = it
                warmteAfgifteSaver.value = it
            },
            isValidationEnabled && boiler.isHeatReleaseMandatory(effectiveUsageTime)
                    && !boiler.isHeatReleaseCorrect(),
            false,
            true,
            true,
            false,
            HeatReleaseTypes.RADIATOR.value to stringResource(R.string.device_label_heat_release_radiator),
            HeatReleaseTypes.SWW.value to stringResource(R.string.device_label_heat_release_ecs),
            HeatReleaseTypes.RADIATOR_SWW.value to stringResource(R.string.device_label_heat_release_ecs_radiator),
            HeatReleaseTypes.BACKUP.value to stringResource(R.string.device_label_heat_release_backup),
        )

        // Only 1 (yes) and 2 (no) are valid. An unset value shows as an error once validation is
        // on.
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            label = { labelModifier -> Text("Condensation", labelModifier) },
            selected = condensatieSaver.value,
            onSelect = {
                boiler.condensatie = it
                condensatieSaver.value = it
            },
            isError = isValidationEnabled && condensatieSaver.value !in 1..2,
            options = *arrayOf(
                1 to stringResource(R.string.app_radio_yes),
                2 to stringResource(R.string.app_radio_no),
            )
        )

        // The error shows whenever the selected appliance type is not one of the known exhaust
        // types, including when none is chosen.
        SpinnerOutlinedTextField(
            stooktoestelSaver.value,
            {
                boiler.stooktoestel = it
                stooktoestelSaver.value = it
            },
            Modifier.fillMaxWidth(),
            label = { Text("Appliance type") },
            isError = isValidationEnabled
                    && !BrusselsExhaustTypes.containedValues().contains(stooktoestelSaver.value),
            items = mapOf(
                BrusselsExhaustTypes.A.value to stringResource(R.string.device_label_a),
                BrusselsExhaustTypes.B_1.value to stringResource(R.string.device_label_b1_draught),
                BrusselsExhaustTypes.B_P.value to stringResource(R.string.device_label_b_overpressure),
                BrusselsExhaustTypes.B_O.value to stringResource(R.string.device_label_other),
                BrusselsExhaustTypes.C_CONCENTRIC.value to stringResource(R.string.device_label_c_concentric),
                BrusselsExhaustTypes.C_NON_CONCENTRIC.value to stringResource(R.string.device_label_c_non_concentric),
            ),
        )

        // Drawable of the exhaust type illustration shown in the dialog, null when hidden
        val drawable = remember { mutableStateOf<Int?>(null) }

        // The same 50-character rule as identification applies. A blank or whitespace-only value
        // is an error.
        OutlinedTextField(
            value = connectionTypeSaver.value,
            onValueChange = {
                if (it.length <= 50) {
                    boiler.connectionType = it
                    connectionTypeSaver.value = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Connection type") },
            trailingIcon = if ((BrusselsExhaustTypes.bValues() + BrusselsExhaustTypes.cValues())
                    .contains(stooktoestelSaver.value)
            ) {
                {
                    // The info button only exists for B or C appliance types. Tapping it sets the
                    // illustration for that family, which opens the dialog below.
                    IconButton(onClick = {
                        val type = stooktoestelSaver.value
                        drawable.value = if (BrusselsExhaustTypes.bValues().contains(type)) R.drawable.type_b
                        else if (BrusselsExhaustTypes.cValues().contains(type)) R.drawable.type_c
                        else null
                    }) {
                        Icon(Icons.Filled.Info, contentDescription = null)
                    }
                }
            } else null,
            isError = isValidationEnabled && connectionTypeSaver.value.isBlank(),
            singleLine = true,
            maxLines = 1,
        )

        // The dialog stays up while a drawable is set. Both dismissing and OK clear it. This state
        // uses remember, so an open dialog is lost when the screen is recreated.
        if (drawable.value != null) {
            AlertDialog(
                onDismissRequest = { drawable.value = null },
                confirmButton = {
                    TextButton(
                        onClick = { drawable.value = null },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("OK")
                    }
                },
                title = {
                    drawable.value?.let {
                        // The title slot holds the illustration only. No text title is given.
                        Image(painter = painterResource(it), contentDescription = null)
                    }
                },
            )
        }
    }
}
