package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.theme.red300

/**
 * This shows the Brussels control requirements for one ControlInformation record. Each requirement
 * has a presence flag and an answer, and both are held in saveable state derived from ci.
 */
@Composable
fun ControlRequirements(
    modifier: Modifier = Modifier,
    ci: ControlInformation,
    exhaustCode: Int?,
    fuelRoutedGas: Boolean?,
    nox: Boolean?,
    co: Boolean?,
    controlType: BrusselsCertificateControlTypes?,
    periodicReason: BrusselsPeriodicReasons?,
    enabled: Boolean,
) {
    // Every value/presence pair below is keyed on ci.realmId, so it is read from ci only when a
    // different record is shown. Later changes to the same ci from elsewhere do not refresh it.
    // rememberSaveable keeps it across recreation of the screen. A stored value of -1 means the
    // requirement was never entered, so its presence flag starts false.
    val coAmbiancePresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.coAmbiance != -1)
    }
    val coAmbiancePPM = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.coAmbiancePPM)
    }
    val coAmbiance = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.coAmbiance)
    }
    val safetyPresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceSafety != -1)
    }
    val safety = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceSafety)
    }
    val meetRisersAndDuctsPresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceChannelsState != -1)
    }
    val meetRisersAndDucts = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceChannelsState)
    }
    val airAccessHolesPresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceOrifices != -1)
    }
    val airAccessHoles = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceOrifices)
    }
    val inhabitableRoomVentilationPresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceRoomVentilation != -1)
    }
    val inhabitableRoomVentilation = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceRoomVentilation)
    }
    val negativeDepressionTestPresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.requirementsNegativePressureRespected != -1)
    }
    val negativeDepressionTest = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.requirementsNegativePressureRespected)
    }
    val emissionPresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceCombustionEmissions != -1)
    }
    val emission = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceCombustionEmissions)
    }
    val b1Present = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceB1Existing != -1)
    }
    val b1Existing = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.exigenceB1Existing)
    }
    val ventilationConformity =
        rememberSaveable(ci.realmId) { mutableStateOf(ci.ventilationComplies) }
    val supplyOfAir150 = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.ventilationSupply150)
    }
    val supplyOfAir50 = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.ventilationSupply50)
    }
    val context = LocalContext.current
    Column(modifier) {
        Text(
            stringResource(R.string.control_requirements_title),
            Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6,
        )
        // This is a header row. The first column is left empty so the question and copy controls
        // line up with the columns below.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { },
            { Text(stringResource(id = R.string.control_requirements_question)) },
            { CopyRequirements() },
        )
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_depression_test)) },
            {
                // Both columns edit the same coAmbiance state. The first column also drives
                // coAmbiancePresent, which in turn sets whether the second column is required.
                Dropdown.PositivePresent(
                    value = coAmbiance,
                    items = YesNo.containedValues(),
                    mandatory = ci::isAmbientCORespectedCorrect,
                    info = null,
                    present = coAmbiancePresent.value,
                    exigence = coAmbiancePresent,
                )
            },
            {
                Dropdown.Something(
                    value = coAmbiance,
                    items = YesNo.containedValues(),
                    mandatory = ci::isAmbientCORespectedCorrect,
                    required = coAmbiancePresent.value,
                    enabled = enabled,
                )
            },
        )
        val context = LocalContext.current
        // The ppm field is marked required only while editing is enabled, the exhaust code makes
        // ambient CO mandatory, and ci does not yet consider the value correct.
        val depressionTestMandatory = enabled && ci.isAmbientCOMandatory(exhaustCode) && !ci.isAmbientCOCorrect()
        // The error appears only when an answer of 1 or 2 has been chosen and ci reports the
        // ambient CO answer as not correct. An unanswered field shows no error.
        val ambientCOErrorMessage: (@Composable () -> Unit)? =
            if (!ci.isAmbientCORespectedCorrect() && coAmbiance.value in 1..2) {
                { Text(context.getString(R.string.incorrect_values_a)) }
            } else {
                null
            }
        DoubleOutlinedTextField(
            coAmbiancePPM.value,
            { value ->
                ci.coAmbiancePPM = value
                // ci is updated before the state so the record already holds the new reading when
                // the recomposition triggered by the state runs.
                coAmbiancePPM.value = value

                // A measured ambient CO of 10 ppm or more marks the requirement as present
                if ((value ?: 0.0) >= 10.0) {
                    coAmbiancePresent.value = true
                }
            },
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(id = R.string.control_comment_level_value_ambient_place)) },
            error = ambientCOErrorMessage,
            required = depressionTestMandatory,
            keyboardType = KeyboardType.Number,
            regex = "([\\d]{0,5}|1[\\d]{5}|200000)",
        )

        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_safety)) },
            {
                Dropdown.PositivePresent(
                    value = safety,
                    items = YesNo.containedValues(),
                    mandatory = ci::isSafetyRequired,
                    info = null,
                    present = safetyPresent.value,
                    exigence = safetyPresent,
                )
            },
            {
                // The safety answer uses the responses ci offers rather than plain yes/no. It
                // stays locked unless ci says safety is required.
                Dropdown.Something(
                    value = safety,
                    items = ci.exigenceSafetyPossibleResponse,
                    mandatory = ci::isSafetyRequired,
                    required = safetyPresent.value,
                    enabled = enabled && ci.isSafetyRequired(),
                )
            },
        )

        // A value of 2 in either the safety or the ambient CO answer shows the shutdown text,
        // whether or not the row is enabled.
        val safetyOrDepressionTestAreNotRespecteds = safety.value == 2 || coAmbiance.value == 2
        if (safetyOrDepressionTestAreNotRespecteds) {
            Text(
                text = stringResource(R.string.control_requirements_shutdown),
                color = red300,
                fontWeight = FontWeight.ExtraBold,
            )
        }

        // The channels and risers row is omitted entirely unless the exhaust code makes it
        // mandatory. Inside it, the repeated check in enabled is therefore always true.
        if (ci.isRequirementsExhaustMandatory(exhaustCode)) {
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                { Text(stringResource(id = R.string.control_requirements_channels_risers)) },
                {
                    Dropdown.PositivePresent(
                        value = meetRisersAndDucts,
                        items = YesNo.containedValues(),
                        mandatory = ci::isChimneyExigenceRequired,
                        info = null,
                        present = meetRisersAndDuctsPresent.value,
                        exigence = meetRisersAndDuctsPresent,
                    )
                },
                {
                    Dropdown.Something(
                        value = meetRisersAndDucts,
                        items = ci.exigenceChimneyPossibleResponse,
                        mandatory = ci::isChimneyExigenceRequired,
                        required = meetRisersAndDuctsPresent.value,
                        enabled = enabled && ci.isRequirementsExhaustMandatory(exhaustCode),
                    )
                },
            )
        }

        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_orifices)) },
            {
                Dropdown.PositivePresent(
                    value = airAccessHoles,
                    items = YesNo.containedValues(),
                    mandatory = ci::isOrificeExigenceRequired,
                    info = null,
                    present = airAccessHolesPresent.value,
                    exigence = airAccessHolesPresent,
                )
            },
            {
                Dropdown.Something(
                    value = airAccessHoles,
                    items = ci.exigenceOrificePossibleResponse,
                    mandatory = ci::isOrificeExigenceRequired,
                    required = negativeDepressionTestPresent.value,
                    enabled = enabled && airAccessHolesPresent.value && ci.isOrificeExigenceRequired(),
                )
            },
        )
        // Warn the technician when an answered orifice requirement is not correct.
        if (airAccessHoles.value in YesNo.containedValues() && airAccessHolesPresent.value &&
            enabled && ci.isOrificeExigenceRequired() && !ci.isOrificeExigenceCorrect()
        ) {
            Text(
                text = stringResource(R.string.orifice_cannot_be_applicable),
                color = MaterialTheme.colors.error,
            )
        }

        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_room_ventilation)) },
            {
                Dropdown.PositivePresent(
                    value = inhabitableRoomVentilation,
                    items = YesNo.containedValues(),
                    mandatory = ci::isRoomVentilationRequirementsMandatory,
                    info = null,
                    present = inhabitableRoomVentilationPresent.value,
                    exigence = inhabitableRoomVentilationPresent,
                )
            },
            {
                Dropdown.Something(
                    value = inhabitableRoomVentilation,
                    items = ci.exigenceRoomVentilationPossibleResponse,
                    mandatory = ci::isRoomVentilationRequirementsMandatory,
                    required = inhabitableRoomVentilationPresent.value,
                    enabled = enabled && ci.isExigenceRoomVentilationRequired(periodicReason, controlType),
                )
            },
        )
        // The room ventilation warning is shown only while editing, when the requirement is
        // mandatory and ci reports it not correct for this periodic reason and control type.
        if (enabled && ci.isRoomVentilationRequirementsMandatory() &&
            !ci.isRoomVentilationRequirementsCorrect(periodicReason, controlType)
        ) {
            Row(modifier = Modifier.padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Info, contentDescription = "", tint = Color.Red)
                // The message depends on both control type and exhaust type. C exhaust types
                // always get the 163 text. Delivery types otherwise get 161/162/163. Periodic
                // types get 161/162/163 only for REPLACE or ADD and 161/162 otherwise. Any other
                // control type yields null, so the row shows the icon with no text.
                val errorRoomVentilationMessage = when (controlType) {
                    in BrusselsCertificateControlTypes.deliveryTypes() -> {
                        if (BrusselsExhaustTypes.get(exhaustCode) in BrusselsExhaustTypes.c()) {
                            stringResource(id = R.string.ventilation_163)
                        } else {
                            stringResource(id = R.string.ventilation_161_162_163)
                        }
                    }
                    in BrusselsCertificateControlTypes.periodicTypes() -> {
                        if (BrusselsExhaustTypes.get(exhaustCode) in BrusselsExhaustTypes.c()) {
                            stringResource(id = R.string.ventilation_163)
                        } else {
                            when (periodicReason) {
                                BrusselsPeriodicReasons.REPLACE, BrusselsPeriodicReasons.ADD -> stringResource(id = R.string.ventilation_161_162_163)
                                else -> stringResource(id = R.string.ventilation_161_162)
                            }
                        }
                    }
                    else -> null
                }

                errorRoomVentilationMessage?.let {
                    Text(
                        text = it,
                        color = Color.Red,
                    )
                }
            }
        }

        // These ventilation sub-questions are indented under room ventilation and always marked
        // required. They become editable only when room ventilation requirements are mandatory.
        Column(Modifier.padding(start = 8.dp)) {
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                { Text(stringResource(id = R.string.control_requirements_ventilation_conformity)) },
                null,
                {
                    Dropdown.Something(
                        value = ventilationConformity,
                        items = YesNo.containedValues(),
                        enabled = enabled && ci.isRoomVentilationRequirementsMandatory(),
                        mandatory = ci::isRoomVentilationRequirementsMandatory,
                        required = true,
                    )
                },
            )
            // The 150 and 50 supply questions are each shown only when ci makes them mandatory for
            // the exhaust type resolved from exhaustCode.
            if (ci.isVentilationSupply150Mandatory(BrusselsExhaustTypes.get(exhaustCode))) {
                ThreeColumnControl(
                    Modifier.fillMaxWidth(),
                    { Text(stringResource(id = R.string.control_requirements_150)) },
                    null,
                    {
                        Dropdown.Something(
                            value = supplyOfAir150,
                            items = YesNo.containedValues(),
                            enabled = enabled && ci.isRoomVentilationRequirementsMandatory(),
                            mandatory = ci::isRoomVentilationRequirementsMandatory,
                            required = true,
                        )
                    },
                )
            }
            if (ci.isVentilationSupply50Mandatory(BrusselsExhaustTypes.get(exhaustCode))) {
                ThreeColumnControl(
                    Modifier.fillMaxWidth(),
                    { Text(stringResource(id = R.string.control_requirements_50)) },
                    null,
                    {
                        Dropdown.Something(
                            value = supplyOfAir50,
                            items = YesNo.containedValues(),
                            enabled = enabled && ci.isRoomVentilationRequirementsMandatory(),
                            mandatory = ci::isRoomVentilationRequirementsMandatory,
                            required = true,
                        )
                    },
                )
            }
        }
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_negative_pressure_test)) },
            {
                Dropdown.PositivePresent(
                    value = negativeDepressionTest,
                    items = YesNo.containedValues(),
                    mandatory = ci::isNegativePressureRequired,
                    info = null,
                    present = negativeDepressionTestPresent.value,
                    exigence = negativeDepressionTestPresent,
                )
            },
            {
                Dropdown.Something(
                    value = negativeDepressionTest,
                    items = ci.exigenceNegativeDepressionPossibleResponse,
                    mandatory = ci::isNegativePressureRequired,
                    required = fuelRoutedGas == true && ci.isAmbientCOMandatory(exhaustCode),
                    enabled = enabled && negativeDepressionTestPresent.value,
                )
            },
        )

        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_combustion_emissions)) },
            {
                Dropdown.PositivePresent(
                    value = emission,
                    items = YesNo.containedValues(),
                    mandatory = ci::isRequirementsB3Mandatory,
                    info = null,
                    present = emissionPresent.value,
                    exigence = emissionPresent,
                )
            },
            {
                Dropdown.Something(
                    value = emission,
                    items = ci.requirementsB3PossibleResponse,
                    mandatory = ci::isRequirementsB3Mandatory,
                    required = nox == true || co == true,
                    enabled = enabled && emissionPresent.value,
                )
            },
        )

        // The B1 row is hidden unless mandatory for this exhaust code, so inside it enabled
        // depends only on the enabled parameter.
        if (ci.isRequirementsB1Mandatory(exhaustCode)) {
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                { Text(stringResource(id = R.string.control_requirements_b1)) },
                {
                    // A lambda is used instead of a method reference because
                    // isRequirementsB1Mandatory needs the exhaust code. It is also the only row
                    // that passes info = false rather than null.
                    Dropdown.PositivePresent(
                        value = b1Existing,
                        items = YesNo.containedValues(),
                        mandatory = { ci.isRequirementsB1Mandatory(exhaustCode) },
                        info = false,
                        present = b1Present.value,
                        exigence = b1Present,
                    )
                },
                {
                    Dropdown.Something(
                        value = b1Existing,
                        items = ci.requirementsB1NoBPossibleResponse,
                        mandatory = { ci.isRequirementsB1Mandatory(exhaustCode) },
                        required = b1Present.value,
                        enabled = enabled && ci.isRequirementsB1Mandatory(exhaustCode),
                    )
                },
            )
        }
    }
}
