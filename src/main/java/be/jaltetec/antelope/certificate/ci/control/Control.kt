/*
 * Builds the Compose screens of a control certificate that edit one ControlInformation object in
 * place: the maintenance rows 2.2 to 2.7 with remarks, the requirements checklist with its ambient
 * CO reading, and the PEB evaluation of heating and hot-water equipment. Each editable value is
 * held twice. One copy is rememberSaveable state keyed on the object's realmId, which drives
 * recomposition; the other is the matching ControlInformation field. The handlers shown here write
 * the field first and the state second, so the two stay equal. Whether an item is mandatory or
 * correct comes from ControlInformation methods, and most error markers appear only while
 * checkState is true. ThreeColumnControl lays most rows out as label, value and correct cells,
 * each a third of the width.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.theme.red300
import android.content.res.Configuration
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.LocalConfiguration
import be.jaltetec.antelope.certificate.boiler.bxl.HeatReleaseTypes
import be.jaltetec.antelope.certificate.ci.BoilerRegulationTypes
import be.jaltetec.antelope.certificate.ci.SWWProductionTypes
import be.jaltetec.core.extensions.presentInEmbeddedList
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.outlinedtextfields.IntOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import androidx.compose.foundation.layout.RowScope
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * Shows the maintenance checklist of one ControlInformation: a header row, rows 2.2 to 2.5 and 2.7
 * that each pair an executed checkbox with an operational-quality radio group, row 2.6 only for
 * collective installations, and a two-line remarks field. reason goes to rows 2.2 to 2.5 and
 * heatingSystem to row 2.7. individualCollective decides whether row 2.6 is shown and is also
 * passed to its radio. checkState is handed to every radio group.
 */
@Composable
fun ControlMaintenance(
    modifier: Modifier = Modifier,
    informationVm: ControlInformation,
    reason: Int?,
    individualCollective: Int?,
    heatingSystem: Int?,
    checkState: Boolean
) {
    // information is the same object as informationVm, so every write below lands directly in the
    // caller's ControlInformation.
    val information = informationVm

    // Each state below is keyed on realmId. Loading a ControlInformation with a different realmId
    // rebuilds the state from its fields, while the same realmId keeps the user's edits across
    // recomposition and saved-state restore. The executed fields are stored as Int and turned into
    // a Boolean here: only 1 counts as executed, so 0, -1 or any other number starts unchecked.
    val generalExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningGeneralExecuted == 1)
    }
    // The Ok values are kept as stored, with no conversion, because the radio groups read and
    // write them in the same form as the model field.
    val generalOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningGeneralOk)
    }
    val burnerExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningBurnerExecuted == 1)
    }
    val burnerOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningBurnerOk)
    }
    val heaterExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningHeaterExecuted == 1)
    }
    val heaterOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningHeaterOk)
    }
    val internalPartsExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.internalPartsExecuted == 1)
    }
    val internalPartsOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.internalPartsOk)
    }
    // Row 2.6 has only this one state and no executed flag, because its value cell is plain text
    // rather than a checkbox.
    val inspectionReportPresentState = rememberSaveable(information.realmId) {
        mutableStateOf(information.inspectionReportPresent)
    }
    val accessiblePartsExecutedState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningAccessiblePartsExecuted == 1)
    }
    val accessiblePartsOkState = rememberSaveable(information.realmId) {
        mutableStateOf(information.cleaningAccessiblePartsOk)
    }
    // Rows stack top to bottom and are left-aligned. The caller's modifier applies only to this
    // column; each row sets its own fillMaxWidth.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the hint about unchecking non-applicable items are joined into one Text,
        // with a line break between them.
        Text(
            text = stringResource(id = R.string.control_maintenance_title) + " \n " + stringResource(id = R.string.if_na_uncheck),
            modifier = Modifier
                .fillMaxWidth(),
            style = MaterialTheme.typography.h6,
        )
        // Header row: label and value are empty lambdas rather than null, so ThreeColumnControl
        // still builds the three-cell chain and the quality title sits above the radio column.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            label = { },
            value = { },
            correct = {
                Text(
                    text = stringResource(
                        id = R.string.certificate_maintenance_operational_quality_title
                    )
                )
            }
        )
        // The row helpers are called, and what they return is invoked with this RowScope so it
        // draws inside the row cell. The checkbox takes the executed state first and the Ok state
        // second, while the radio group takes them in the opposite order. Both cells share the
        // same two objects, so a change made in one cell is seen by the other on the next
        // recomposition.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            label = { Text(text = "2.2") },
            value = { MaintenanceCheckbox(information, reason, generalExecutedState, generalOkState)(this) },
            correct = {
                MaintenanceRadioGroup(checkState, information, generalOkState, generalExecutedState)(this)
            }
        )
        // Burner row: same shape as 2.2, fed by its own burnerExecutedState and burnerOkState, so
        // its answers never mix with the general cleaning row.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            label = { Text(text = "2.3") },
            value = { BurnerCheckbox(information, reason, burnerExecutedState, burnerOkState)(this) },
            correct = {
                BurnerRadioGroup(checkState, information, burnerOkState, burnerExecutedState)(this)
            }
        )
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            label = { Text(text = "2.4") },
            value = { ControlMaintenanceHeaterCheckbox(information, reason, heaterExecutedState, heaterOkState)(this) },
            correct = {
                ControlMaintenanceHeaterRadio(checkState, information, heaterOkState, heaterExecutedState)(this)
            }
        )
        // Internal parts row: same pairing again. Its two states are separate from the heater row
        // above, even though both rows receive the same reason.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            label = { Text(text = "2.5") },
            value = { ControlMaintenanceInternalPartsCheckbox(information, reason, internalPartsExecutedState, internalPartsOkState)(this) },
            correct = {
                ControlMaintenanceInternalPartsRadio(checkState, information, internalPartsOkState, internalPartsExecutedState)(this)
            }
        )

        // Row 2.6 appears only for collective sharing types; a null or non-collective individualCollective
        // hides it, so 2.6 never shows for those.
        if (individualCollective in BrusselsExhaustSharingTypes.collectiveValues()) {
            // The value cell is only a label. The answer lives in inspectionReportPresentState,
            // which the radio receives together with individualCollective.
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                label = { Text(text = "2.6") },
                value = { Text(text = stringResource(id = R.string.control_inspection_report_present)) },
                correct = {
                    ControlMaintenanceInspectionReportRadio(checkState, information, individualCollective, inspectionReportPresentState)(this)
                }
            )
        }
        // Row 2.7 takes the heating system, while rows 2.2 to 2.5 take the control reason.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            label = { Text(text = "2.7") },
            value = { AccessiblePartsCheckbox(information, heatingSystem, accessiblePartsExecutedState, accessiblePartsOkState)(this) },
            correct = {
                AccessiblePartsRadioGroup(checkState, information, accessiblePartsOkState, accessiblePartsExecutedState)(this)
            })
        // Null remarks start as an empty string, so the text field always gets a non-null value.
        // Like the rows above, this state is keyed on realmId.
        var remarks by rememberSaveable(information.realmId) {
            mutableStateOf(information.maintenanceRemarks ?: "")
        }
        OutlinedTextField(
            value = remarks,
            onValueChange = {
                // Remarks are limited to 255 characters; longer input is ignored.
                if (it.length <= 255) {
                    // The model is written before the state, so when recomposition reads remarks
                    // the ControlInformation already holds the same text. Example: pasting 300
                    // characters changes neither the field nor the model, and both keep their
                    // previous value.
                    information.maintenanceRemarks = it
                    remarks = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(text = stringResource(id = R.string.control_remarks))
            },
            maxLines = 2,
            minLines = 2
        )
    }
}

// Read and write helpers for the state held by ControlMaintenance.
private fun getUnlockVisible(state: MutableState<Boolean>): Boolean = state.value
private fun setUnlockVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFirst(state: MutableState<Int>): Int = state.value
private fun setFirst(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getUnlockEditMode(state: MutableState<Boolean>): Boolean = state.value
private fun setUnlockEditMode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getSecond(state: MutableState<Int>): Int = state.value
private fun setSecond(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getSealVisible(state: MutableState<Boolean>): Boolean = state.value
private fun setSealVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getThird(state: MutableState<Int>): Int = state.value
private fun setThird(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getSealEditMode(state: MutableState<Boolean>): Boolean = state.value
private fun setSealEditMode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFourth(state: MutableState<Int>): Int = state.value
private fun setFourth(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getFifth(state: MutableState<Int>): Int = state.value
private fun setFifth(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getAlarmEditMode(state: MutableState<Boolean>): Boolean = state.value
private fun setAlarmEditMode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getSixth(state: MutableState<Int>): Int = state.value
private fun setSixth(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getGreaterThan(state: MutableState<String>): String = state.value

@Preview
@Composable
fun ControlMaintenancePreview() {
    // Preview with an empty ControlInformation and null inputs. Null is not a collective type, so
    // row 2.6 does not appear.
    ControlMaintenance(
        informationVm = ControlInformation(),
        reason = null,
        individualCollective = null,
        heatingSystem = null,
        checkState = false
    )
}

/**
 * Shows the requirements checklist: ambient CO with its ppm reading, safety, risers and ducts, air
 * orifices, room ventilation with its sub-questions, the negative pressure test, combustion
 * emissions and B1. reason is used as the exhaust code. draught goes to the negative pressure
 * radio, co and wobbe to the emissions radio, ctrl and pm to the room ventilation check, and
 * checkState turns on the error markers that depend on it.
 */
@Composable
fun ControlRequirements(
    modifier: Modifier = Modifier,
    informationVm: ControlInformation,
    reason: Int?,
    draught: Boolean?,
    co: Boolean?,
    wobbe: Boolean?,
    ctrl: BrusselsCertificateControlTypes?,
    pm: BrusselsPeriodicReasons?,
    checkState: Boolean,
) {
    // These aliases only rename the parameters. ci is the same object as informationVm, so every
    // field write lands in it.
    val ci = informationVm
    val exhaustCode = reason
    val controlType = ctrl
    val periodicReason = pm
    val enabled = checkState
    // Each requirement keeps two states keyed on realmId: a Boolean that is true when the stored
    // value differs from -1, and the raw value itself. Example: a coAmbiance of -1 starts the
    // present flag as false, while 0, 1 or 2 start it as true.
    val coAmbiancePresent = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.coAmbiance != -1)
    }
    // Holds the measured ambient CO as a nullable Double. The text field below reads it and writes
    // it back to both this state and ci.coAmbiancePPM.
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
    // The three ventilation answers have no present flag. Their rows pass null as the value cell,
    // so they have only a label and a radio.
    val ventilationConformity =
        rememberSaveable(ci.realmId) { mutableStateOf(ci.ventilationComplies) }
    val supplyOfAir150 = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.ventilationSupply150)
    }
    val supplyOfAir50 = rememberSaveable(ci.realmId) {
        mutableStateOf(ci.ventilationSupply50)
    }
    val context = LocalContext.current
    // Rows appear in a fixed order. Several are wrapped in checks on the exhaust code or on
    // ControlInformation, so the visible list changes with the installation.
    Column(modifier) {
        Text(
            stringResource(R.string.control_requirements_title),
            Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6,
        )
        // Question row: only the middle cell has content. The empty label and correct lambdas
        // still take up their thirds of the width, which keeps the question centred.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { },
            { Text(stringResource(id = R.string.control_requirements_question)) },
            { },
        )
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_depression_test)) },
            {
                // coAmbiancePresent and coAmbiance are shared with the radio in the next cell and
                // with the ppm field below. This is how a reading of 10 ppm or more can set the
                // present flag shown in this cell.
                ControlRequirementsCoAmbiance(ci, coAmbiancePresent, coAmbiance)(this)
            },
            {
                CoAmbianceRespectedRadio(checkState, ci, coAmbiance, coAmbiancePresent)(this)
            },
        )
        val context = LocalContext.current
        // True only while validation is on, ambient CO is mandatory for this exhaust code, and ci
        // reports the CO as not correct. It drives isError of the ppm field, not the message under
        // it.
        val depressionTestMandatory = enabled && ci.isAmbientCOMandatory(exhaustCode) && !ci.isAmbientCOCorrect()
        // The message is built when ci finds the respected answer inconsistent and the chosen
        // value is 1 or 2; with -1, 0 or any other value there is no message and no trailing icon.
        // It does not depend on checkState, so it can appear while validation is off.
        val ambientCOErrorMessage: (@Composable () -> Unit)? =
            if (!ci.isAmbientCORespectedCorrect() && coAmbiance.value in 1..2) {
                { Text(context.getString(R.string.incorrect_values_a)) }
            } else {
                null
            }
        // As a full match, the pattern admits up to five digits, a six-digit number starting with
        // 1, or exactly 200000, which means 0 to 200000 with no decimal point. Example: 150000 and
        // 200000 match; 210000 does not.
        DoubleOutlinedTextField(
            coAmbiancePPM.value,
            { value ->
                ci.coAmbiancePPM = value
                // The model is updated before the state, so both hold the same reading at the next
                // recomposition.
                coAmbiancePPM.value = value

                // A measured ambient CO of 10 ppm or more marks the requirement as present
                if ((value ?: 0.0) >= 10.0) {
                    // A null reading counts as 0.0 and so never reaches this branch. The flag is
                    // only ever raised here, never lowered: dropping the reading from 12.0 to 4.0
                    // leaves it true. ci.coAmbiance is not touched by this handler.
                    coAmbiancePresent.value = true
                }
            },
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(id = R.string.control_comment_level_value_ambient_place)) },
            // The info button toasts why the ppm value is not respected; the message shows below.
            trailingIcon = if (ambientCOErrorMessage != null) AmbientCoErrorIcon(context) else null,
            isError = depressionTestMandatory,
            keyboardType = KeyboardType.Number,
            pattern = "([\\d]{0,5}|1[\\d]{5}|200000)",
        )
        // Invoking the message right after the field places it directly beneath it. When the
        // message is null, nothing is drawn.
        ambientCOErrorMessage?.invoke()

        // Safety row: the checkbox and the radio share safetyPresent and safety, and the safety
        // value also feeds the shutdown warning just below.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_safety)) },
            {
                ExigenceSafetyCheckbox(ci, safetyPresent, safety)(this)
            },
            {
                ExigenceSafetyRadio(checkState, safety, ci, safetyPresent)(this)
            },
        )

        // An answer of 2 for either safety or ambient CO shows the bold red shutdown text.
        // Example: safety 1 with ambient CO 2 shows it; safety 1 with ambient CO 1 does not. It
        // does not depend on checkState.
        val safetyOrDepressionTestAreNotRespecteds = safety.value == 2 || coAmbiance.value == 2
        if (safetyOrDepressionTestAreNotRespecteds) {
            Text(
                text = stringResource(R.string.control_requirements_shutdown),
                color = red300,
                fontWeight = FontWeight.ExtraBold,
            )
        }

        // Risers and ducts are asked only when ci says they are mandatory for this exhaust code.
        // While the row is hidden, its states keep whatever they held.
        if (ci.isRequirementsExhaustMandatory(exhaustCode)) {
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                { Text(stringResource(id = R.string.control_requirements_channels_risers)) },
                {
                    ExigenceChannelsStateCheckbox(ci, meetRisersAndDuctsPresent, meetRisersAndDucts)(this)
                },
                {
                    ExigenceChannelsStateRadio(checkState, ci, exhaustCode, meetRisersAndDucts, meetRisersAndDuctsPresent)(this)
                },
            )
        }

        // The orifices row is always shown, unlike the risers and ducts row above it.
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_orifices)) },
            {
                ExigenceOrificesCheckbox(ci, airAccessHolesPresent, airAccessHoles)(this)
            },
            {
                // Besides its own states, the orifice radio receives the negative pressure present
                // flag and value. These are the same objects the negative pressure row further
                // down uses.
                ExigenceOrificesRadio(checkState, ci, airAccessHoles, negativeDepressionTestPresent, airAccessHolesPresent, negativeDepressionTest)(this)
            },
        )
        // Warn the technician when an answered orifice requirement is not correct.
        if (airAccessHoles.value in YesNo.containedValues() && airAccessHolesPresent.value &&
            enabled && ci.isOrificeExigenceRequired() && !ci.isOrificeExigenceCorrect()
        ) {
            // Five conditions must all hold: the answer is one of YesNo.containedValues(), the
            // present flag is set, validation is on, the orifice requirement is required, and it
            // is not correct. Clearing the present flag hides the message even if the answer stays
            // wrong.
            Text(
                text = stringResource(R.string.orifice_cannot_be_applicable),
                color = MaterialTheme.colors.error,
            )
        }

        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_room_ventilation)) },
            {
                ExigenceRoomVentilationCheckbox(ci, inhabitableRoomVentilationPresent, inhabitableRoomVentilation)(this)
            },
            {
                // The room ventilation radio gets periodicReason and controlType because the
                // correctness check just below depends on both.
                ExigenceRoomVentilationRadio(checkState, ci, periodicReason, controlType, inhabitableRoomVentilation, inhabitableRoomVentilationPresent)(this)
            },
        )
        // The icon and message appear only while validation is on, room ventilation is mandatory,
        // and it is not correct for this periodic reason and control type.
        if (enabled && ci.isRoomVentilationRequirementsMandatory() &&
            !ci.isRoomVentilationRequirementsCorrect(periodicReason, controlType)
        ) {
            Row(modifier = Modifier.padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Info, contentDescription = "", tint = Color.Red)
                // Picks the message from the control type and the exhaust type. For delivery
                // types, a C exhaust type gives ventilation_163 and any other gives
                // ventilation_161_162_163. For periodic types, a C type gives ventilation_163;
                // otherwise REPLACE or ADD give ventilation_161_162_163, and any other reason,
                // null included, gives ventilation_161_162. Any other control type gives null,
                // which leaves only the red icon in the row.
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

        // The three ventilation sub-questions are indented by 8 dp so they read as part of the
        // room ventilation block above.
        Column(Modifier.padding(start = 8.dp)) {
            // Passing null as the value cell makes ThreeColumnControl chain only the label and the
            // correct cell.
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                { Text(stringResource(id = R.string.control_requirements_ventilation_conformity)) },
                null,
                {
                    VentilationCompliesRadio(checkState, ci, ventilationConformity)(this)
                },
            )
            // Here the exhaust code is converted to a BrusselsExhaustTypes through get before the
            // mandatory check; the 50 row below does the same. Most other checks on this screen
            // take the raw code.
            if (ci.isVentilationSupply150Mandatory(BrusselsExhaustTypes.get(exhaustCode))) {
                ThreeColumnControl(
                    Modifier.fillMaxWidth(),
                    { Text(stringResource(id = R.string.control_requirements_150)) },
                    null,
                    {
                        VentilationSupply150Radio(checkState, ci, supplyOfAir150)(this)
                    },
                )
            }
            if (ci.isVentilationSupply50Mandatory(BrusselsExhaustTypes.get(exhaustCode))) {
                ThreeColumnControl(
                    Modifier.fillMaxWidth(),
                    { Text(stringResource(id = R.string.control_requirements_50)) },
                    null,
                    {
                        VentilationSupply50Radio(checkState, ci, supplyOfAir50)(this)
                    },
                )
            }
        }
        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_negative_pressure_test)) },
            {
                NegativePressureApplicableCheckbox(ci, negativeDepressionTestPresent, negativeDepressionTest)(this)
            },
            {
                // The negative pressure radio receives draught and the exhaust code, along with
                // negativeDepressionTest and its present flag. These are the same state objects
                // handed to the orifice radio above.
                NegativePressureRespectedRadio(checkState, ci, draught, exhaustCode, negativeDepressionTest, negativeDepressionTestPresent)(this)
            },
        )

        ThreeColumnControl(
            Modifier.fillMaxWidth(),
            { Text(stringResource(id = R.string.control_requirements_combustion_emissions)) },
            {
                CombustionEmissionsApplicableCheckbox(ci, emissionPresent, emission)(this)
            },
            {
                // co and wobbe are passed only to this radio; the screen itself does not read
                // them.
                CombustionEmissionsRespectedRadio(checkState, ci, co, wobbe, emission, emissionPresent)(this)
            },
        )

        // B1 appears only when ci says it is mandatory for the exhaust code. Both of its cells
        // also receive that code.
        if (ci.isRequirementsB1Mandatory(exhaustCode)) {
            ThreeColumnControl(
                Modifier.fillMaxWidth(),
                { Text(stringResource(id = R.string.control_requirements_b1)) },
                {
                    ExigenceB1ExistingCheckbox(ci, exhaustCode, b1Present, b1Existing)(this)
                },
                {
                    ExigenceB1ExistingRadio(checkState, ci, exhaustCode, b1Existing, b1Present)(this)
                },
            )
        }
    }
}

// Readers and writers for the remembered state of the requirements screen.

private fun readFlag55(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag56(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readAmount59(state: MutableState<Double?>): Double? = state.value

private fun readCount63(state: MutableState<Int>): Int = state.value

private fun writeCount64(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag67(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag68(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount71(state: MutableState<Int>): Int = state.value

private fun writeCount72(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag75(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag76(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount79(state: MutableState<Int>): Int = state.value

private fun writeCount80(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag83(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag84(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount87(state: MutableState<Int>): Int = state.value

private fun writeCount88(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag91(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag92(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount95(state: MutableState<Int>): Int = state.value

private fun writeCount96(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun writeFlag100(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag99(state: MutableState<Boolean>): Boolean = state.value

private fun readCount103(state: MutableState<Int>): Int = state.value

private fun writeCount104(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag107(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag108(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount111(state: MutableState<Int>): Int = state.value

private fun writeCount112(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag115(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag116(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount119(state: MutableState<Int>): Int = state.value

private fun writeCount120(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readValue123(state: MutableState<Int?>): Int? = state.value

private fun readValue127(state: MutableState<Int?>): Int? = state.value

private fun readValue131(state: MutableState<Int?>): Int? = state.value

@Preview
@Composable
fun ControlRequirementsPreview() {
    // Preview with every optional input null and validation off, so the markers that depend on
    // checkState stay hidden.
    ControlRequirements(
        informationVm = ControlInformation(),
        reason = null,
        draught = null,
        co = null,
        wobbe = null,
        ctrl = null,
        pm = null,
        checkState = false,
    )
}

@Composable
@Preview(showSystemUi = true)
fun ControlEvaluationPreview() {
    // Previews ControlEvaluation with heatingSystem 1 and the PERIODIC control type value, with
    // validation off.
    ControlEvaluation(
        informationVm = ControlInformation(),
        heatingSystem = 1,
        typeControl = BrusselsCertificateControlTypes.PERIODIC.value,
        checkState = false,
    )
}

/**
 * Shows the PEB evaluation: analysis report, heat release, boiler and pump regulation, water
 * circulation, shared buffer tank, hot water presence and insulation, pipe length, accessories,
 * other heat generators, and hot water production with its buffer and exchanger questions. Most
 * error flags follow one rule: checkState is on, ci reports the item mandatory (most checks take
 * typeControl and typeGas), and ci reports it not correct.
 */
@Composable
fun ControlPEB(
    modifier: Modifier = Modifier,
    informationVm: ControlInformation,
    typeFuel: Int?,
    typeControl: Int?,
    typeGas: Int?,
    checkState: Boolean,
) {
    // typeGas is renamed heating and passed as the second argument of the mandatory checks below.
    val ci = informationVm
    val type = typeControl
    val heating = typeGas
    val visit = checkState
    // Every state here is keyed on realmId and seeded from ci. The handlers write ci first and
    // then the state, so the two stay equal.
    var bufferTankVolume by rememberSaveable(ci.realmId) { mutableStateOf(ci.bufferTankVolume) }
    var heatExchangerInsulated by rememberSaveable(ci.realmId) { mutableStateOf(ci.heatExchangerInsulated) }
    var waterCirculationSilent by rememberSaveable(ci.realmId) { mutableStateOf(ci.waterCirculationSilent) }
    // A null heat release becomes -1, so the radio group always receives an Int.
    var heatRelease by rememberSaveable(ci.realmId) { mutableStateOf(ci.heatRelease ?: -1) }
    var bufferTankInsulated by rememberSaveable(ci.realmId) { mutableStateOf(ci.bufferTankInsulated) }
    var boilerControl by rememberSaveable(ci.realmId) { mutableStateOf(ci.boilerControl) }
    var bufferPresent by rememberSaveable(ci.realmId) { mutableStateOf(ci.bufferPresent) }
    var swwInsulated by rememberSaveable(ci.realmId) { mutableStateOf(ci.swwInsulated) }
    var pumpControl by rememberSaveable(ci.realmId) { mutableStateOf(ci.pumpControl) }
    var analysisReport by rememberSaveable(ci.realmId) { mutableStateOf(ci.analysisReport) }
    var swwPresent by rememberSaveable(ci.realmId) { mutableStateOf(ci.swwPresent) }

    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.evaluation_peb_info),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6,
        )

        // The analysis report is a plain yes/no choice with no error flag, so it is never marked,
        // whatever checkState is.
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            label = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_analysis_report), modifier = labelModifier)
            },
            selectedOption = analysisReport,
            onSelect = {
                ci.analysisReport = it
                analysisReport = it
            },
            isVertical = true,
            options = arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
        )

        // Heat release offers radiator, hot water, or both as separate options, stacked
        // vertically.
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(id = R.string.ci_heat_release),
            isError = visit && ci.isHeatReleaseMandatory(type, heating) && !ci.isHeatReleaseCorrect(),
            selectedOption = heatRelease,
            isVertical = true,
            isVerticalOptions = true,
            options = arrayOf(
                HeatReleaseTypes.RADIATOR.value to stringResource(id = R.string.device_label_heat_release_radiator),
                HeatReleaseTypes.SWW.value to stringResource(id = R.string.device_label_heat_release_ecs),
                HeatReleaseTypes.RADIATOR_SWW.value to stringResource(id = R.string.device_label_heat_release_ecs_radiator),
            ),
            onSelect = {
                ci.heatRelease = it
                heatRelease = it
            },
        )

        // Boiler regulation offers three regulation types, stacked vertically. Its error flag uses
        // the same mandatory-and-not-correct rule as the other groups.
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            selectedOption = boilerControl,
            isError = visit && ci.isBoilerRegulationMandatory(type, heating) && !ci.isBoilerRegulationCorrect(),
            options = arrayOf(
                BoilerRegulationTypes.AQUA_STATES.value to stringResource(id = R.string.evaluation_aqua_states),
                BoilerRegulationTypes.THERMOSTAT.value to stringResource(id = R.string.evaluation_thermostat),
                BoilerRegulationTypes.GLIDING.value to stringResource(id = R.string.evaluation_gliding),
            ),
            label = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_boiler_regulation), modifier = labelModifier)
            },
            isVertical = true,
            isVerticalOptions = true,
            onSelect = {
                ci.boilerControl = it
                boilerControl = it
            },
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            selectedOption = pumpControl,
            isError = visit && ci.isPumpRegulationMandatory(type, heating) && !ci.isPumpRegulationCorrect(),
            options = arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
            label = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_pump_regulation), modifier = labelModifier)
            },
            isVertical = true,
            onSelect = {
                ci.pumpControl = it
                pumpControl = it
            },
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            selectedOption = waterCirculationSilent,
            isError = visit && ci.isWaterCirculationInterruptedMandatory(type, heating) &&
                    !ci.isWaterCirculationInterruptedCorrect(),
            options = arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
            label = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_water_circulation_interrupted), modifier = labelModifier)
            },
            isVertical = true,
            onSelect = {
                ci.waterCirculationSilent = it
                waterCirculationSilent = it
            },
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            label = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_shared_buffer_tank), modifier = labelModifier)
            },
            selectedOption = bufferPresent,
            onSelect = {
                ci.bufferPresent = it
                bufferPresent = it
            },
            isError = visit && ci.isSharedBufferTankMandatory(type, heating) && !ci.isSharedBufferTankCorrect(),
            isVertical = true,
            options = arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
        )

        // Unlike the yes/no groups around it, this group does not set isVertical, so it uses
        // RadioGroup's default layout.
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            label = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_sww_present), modifier = labelModifier)
            },
            selectedOption = swwPresent,
            onSelect = {
                ci.swwPresent = it
                swwPresent = it
            },
            isError = visit && ci.isSWWPresentMandatory(type, heating) && !ci.isSWWPresentCorrect(),
            options = arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
        )

        // The hot water insulation question is asked only while the presence answer equals
        // YesNo.YES. Switching to another answer hides the question but leaves ci.swwInsulated as
        // it was.
        if (swwPresent == YesNo.YES.value) {
            RadioGroup(
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                label = { labelModifier ->
                    Text(text = stringResource(id = R.string.evaluation_sww_insulated), modifier = labelModifier)
                },
                selectedOption = swwInsulated,
                onSelect = {
                    ci.swwInsulated = it
                    swwInsulated = it
                },
                isError = visit && ci.isSWWInsulatedMandatory() && !ci.isSWWInsulatedCorrect(),
                isVertical = true,
                options = arrayOf(
                    YesNo.YES.value to stringResource(id = R.string.app_yes),
                    YesNo.NO.value to stringResource(id = R.string.app_no),
                ),
            )
        }

        var pipesLength by rememberSaveable(ci.realmId) { mutableStateOf(ci.pipesLength) }
        // As a full match, the pattern accepts up to three digits with an optional point and at
        // most one decimal, or exactly 1000. Example: 999.5 matches; 1000.5 and 12.34 do not.
        DoubleOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = visit && ci.isPipesLengthMandatory(type, heating) && !ci.isPipesLengthCorrect(),
            value = pipesLength,
            keyboardType = KeyboardType.Decimal,
            onValueChange = {
                ci.pipesLength = it
                pipesLength = it
            },
            label = { Text(text = stringResource(id = R.string.evaluation_pipes_length)) },
            pattern = "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)",
        )

        var accessoriesNumber by rememberSaveable(ci.realmId) { mutableStateOf(ci.accessoriesNumber) }
        // Accepts zero to two digits or exactly 100, that is 0 to 100. Example: 99 and 100 match;
        // 101 does not.
        IntOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            isError = visit && ci.isAccessoriesAmountMandatory(type, heating) && !ci.isAccessoriesAmountCorrect(),
            value = accessoriesNumber,
            keyboardType = KeyboardType.Number,
            onValueChange = {
                ci.accessoriesNumber = it
                accessoriesNumber = it
            },
            label = { Text(text = stringResource(id = R.string.evaluation_accessories_number)) },
            regexPattern = "([\\d]{0,2}|100)",
        )

        // The other generators are kept as one ';'-joined string in a single state. A null value
        // becomes "-1", which the checkbox handlers below drop before adding values.
        var otherHeatGenerators by rememberSaveable(ci.realmId) { mutableStateOf(ci.otherHeatGenerators ?: "-1") }
        // The radio below takes its selection from the first list entry that parses to 1 or 7, and
        // uses -1 when there is none. Example: "1;4" selects 1, "7" selects 7, and "-1" gives -1.
        // Choosing an option replaces the whole string with that one number, so choosing yes when
        // the list is "1;4" leaves "1" and drops 4.
        val configuration: Configuration = LocalConfiguration.current
        // On an expanded width the yes/no options sit side by side; on any other width class they
        // stack.
        val widthSizeClass: WindowSizeClass = SizeFactory.getWidthSizeClass(configuration.screenWidthDp.dp)

        // The yes/no answer is stored as "1" or "7" inside the ";"-separated list of generators
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(id = R.string.control_additional_heat_source),
            isVertical = widthSizeClass != WindowSizeClass.Expanded,
            selectedOption = otherHeatGenerators.split(";")
                .firstOrNull { it.toIntOrNull() in listOf(1, 7) }
                ?.toIntOrNull() ?: -1,
            isError = visit && ci.isGeneratorsMandatory(type, heating) &&
                    !otherHeatGenerators.presentInEmbeddedList(listOf("1", "7"), false),
            options = arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                7 to stringResource(id = R.string.app_radio_no),
            ),
            onSelect = {
                ci.otherHeatGenerators = it.toString()
                otherHeatGenerators = it.toString()
            },
        )

        // The generator type checkboxes appear only while presentInEmbeddedList finds "1" in the
        // string, which a yes answer writes.
        if (otherHeatGenerators.presentInEmbeddedList("1")) {
            // Each checkbox rebuilds the list: it drops its own value and any "-1", keeps the
            // other entries in order, appends its value when checked, and joins everything with
            // ';'. Example: from "1", checking 3 gives "1;3", then checking 5 gives "1;3;5", then
            // unchecking 3 gives "1;5". Writes go to ci first and then to the state.
            arrayOf(
                2 to stringResource(id = R.string.evaluation_heat_pump),
                3 to stringResource(id = R.string.evaluation_co_generation),
                4 to stringResource(id = R.string.evaluation_wood_boiler),
                5 to stringResource(id = R.string.evaluation_hot_air),
                6 to stringResource(id = R.string.evaluation_external_heat),
            ).forEach { pair ->
                LabeledCheckbox(
                    modifier = Modifier.height(25.dp),
                    checked = otherHeatGenerators.presentInEmbeddedList(pair.first.toString()),
                    label = pair.second,
                    isError = visit && ci.isGeneratorsMandatory(type, heating) && !ci.isGeneratorsCorrect(),
                    onCheckedChange = { checked ->
                        val value = pair.first.toString()
                        val values = otherHeatGenerators.split(";").filter { it != value && it != "-1" }.toMutableList()
                        if (checked) values.add(value)
                        val joined = values.joinToString(";")
                        ci.otherHeatGenerators = joined
                        otherHeatGenerators = joined
                    },
                )
            }
        }

        // Hot water production uses the same ';'-joined string scheme as the generators and starts
        // from "-1" when null. It has no yes/no gate, so all three checkboxes are always shown.
        var swwConnected by rememberSaveable(ci.realmId) { mutableStateOf(ci.swwConnected ?: "-1") }
        Text(
            text = stringResource(id = R.string.evaluation_sww_connected),
            modifier = Modifier.fillMaxWidth(),
        )
        // Checking a type removes "-1" and any copy of its own value before appending it, so a
        // value never appears twice. Unchecking every box leaves an empty string, not "-1".
        // Unchecking SEPARATED also clears bufferTankVolume in both ci and the state.
        arrayOf(
            SWWProductionTypes.INTEGRATED.value to stringResource(id = R.string.evaluation_sww_connected_2),
            SWWProductionTypes.SEPARATED.value to stringResource(id = R.string.evaluation_sww_connected_3),
            SWWProductionTypes.HEAT_EXCHANGER.value to stringResource(id = R.string.evaluation_sww_connected_4),
        ).forEach { pair ->
            LabeledCheckbox(
                modifier = Modifier.height(25.dp),
                checked = swwConnected.presentInEmbeddedList(pair.first.toString()),
                label = pair.second,
                isError = visit && ci.isSWWProductionTypeMandatory(type, heating) &&
                        !ci.isSWWProductionTypeCorrect(),
                onCheckedChange = { checked ->
                    val value = pair.first.toString()
                    val values = swwConnected.split(";").filter { it != value && it != "-1" }.toMutableList()
                    if (checked) values.add(value)
                    val joined = values.joinToString(";")
                    ci.swwConnected = joined
                    swwConnected = joined
                    // The buffer volume only applies to a separated production
                    if (!checked && pair.first == SWWProductionTypes.SEPARATED.value) {
                        ci.bufferTankVolume = null
                        bufferTankVolume = null
                    }
                },
            )
        }

        // The buffer volume and buffer insulation questions appear only while SEPARATED is in the
        // list.
        if (swwConnected.presentInEmbeddedList(SWWProductionTypes.SEPARATED.value.toString())) {
            // Accepts up to four digits or exactly 10000. Example: 9999 and 10000 match; 10001
            // does not.
            IntOutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                isError = visit && ci.isBufferVolumeMandatory() && !ci.isBufferVolumeCorrect(),
                value = bufferTankVolume,
                onValueChange = {
                    ci.bufferTankVolume = it
                    bufferTankVolume = it
                },
                label = { Text(text = stringResource(id = R.string.evaluation_buffer_volume)) },
                regexPattern = "([\\d]{0,4}|10000)",
            )

            // Unlike the buffer volume, buffer insulation is not cleared when SEPARATED is
            // unchecked; it keeps its value in ci.
            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                label = { labelModifier ->
                    Text(text = stringResource(id = R.string.evaluation_buffer_insulated), modifier = labelModifier)
                },
                selectedOption = bufferTankInsulated,
                onSelect = {
                    ci.bufferTankInsulated = it
                    bufferTankInsulated = it
                },
                isError = visit && ci.isBufferInsulatedMandatory() && !ci.isBufferInsulatedCorrect(),
                options = arrayOf(
                    YesNo.YES.value to stringResource(id = R.string.app_yes),
                    YesNo.NO.value to stringResource(id = R.string.app_no),
                ),
            )
        }

        // The heat exchanger insulation question appears only while HEAT_EXCHANGER is in the list.
        // Unchecking it leaves ci.heatExchangerInsulated as it was.
        if (swwConnected.presentInEmbeddedList(SWWProductionTypes.HEAT_EXCHANGER.value.toString())) {
            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                label = { labelModifier ->
                    Text(text = stringResource(id = R.string.evaluation_heat_exchanger_insulated), modifier = labelModifier)
                },
                selectedOption = heatExchangerInsulated,
                onSelect = {
                    ci.heatExchangerInsulated = it
                    heatExchangerInsulated = it
                },
                isError = visit && ci.isHeatExchangerInsulatedMandatory() && !ci.isHeatExchangerInsulatedCorrect(),
                options = arrayOf(
                    YesNo.YES.value to stringResource(id = R.string.app_yes),
                    YesNo.NO.value to stringResource(id = R.string.app_no),
                ),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ControlPEBPreview() {
    // Preview with positional arguments: an empty ControlInformation, null fuel, control and gas
    // types, and validation off.
    ControlPEB(
        Modifier,
        ControlInformation(),
        null,
        null,
        null,
        false,
    )
}


// Lays out a label, an optional value and a "correct" cell side by side.
@Composable
fun ThreeColumnControl(
    modifier: Modifier = Modifier,
    label: @Composable RowScope.() -> Unit,
    value: @Composable (RowScope.() -> Unit)? = null,
    correct: @Composable RowScope.() -> Unit
) {
    // Lays the cells out with ConstraintLayout. Each present cell is a Row a third of the parent
    // width wide, pinned to the parent's top and bottom and centred inside, and a spread
    // horizontal chain distributes the cells. The row height depends on the screen's height class.
    val config = LocalConfiguration.current
    // The height class comes from the current configuration, so rows change height when the screen
    // height moves to another class.
    val heightSizeClass = SizeFactory.getHeightSizeClass(config.screenHeightDp.dp)

    ConstraintLayout(modifier = modifier) {
        val labelChip = createRef()
        val valueChip = createRef()
        val correctChip = createRef()

        // Height
        val rowHeight = when (heightSizeClass) {
            // Medium-height screens get 120 dp rows; any other class gets 80 dp.
            WindowSizeClass.Medium -> 120.dp
            else -> 80.dp
        }

        // Horizontal chain to spread the columns
        if (value != null) {
            // Three cells at a third each fill the full width, so the spread chain has no free
            // space to share and the cells sit edge to edge.
            createHorizontalChain(
                labelChip,
                valueChip,
                correctChip,
                chainStyle = ChainStyle.Spread
            )
        } else {
            // Without a value cell, the two third-width cells leave a third of the width free. The
            // spread chain splits it into three equal gaps: before, between and after the cells.
            // Example: at 900 dp wide, the cells are 300 dp each and each gap is 100 dp.
            createHorizontalChain(labelChip, correctChip, chainStyle = ChainStyle.Spread)
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .constrainAs(labelChip) {
                    // Linking both top and bottom to the parent centres the fixed-height Row
                    // vertically in the layout.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Dimension.percent takes a fraction of the parent width, so 1f / 3 is one
                    // third. Every cell uses the same width, which lines the columns up across
                    // rows.
                    width = Dimension.percent(1f / 3)
                    height = Dimension.value(rowHeight)
                }
        ) {
            label()
        }
        // The value Row is built only when a value lambda was given, matching the chain chosen
        // above, so valueChip is placed only when it is part of the chain.
        if (value != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .constrainAs(valueChip) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.percent(1f / 3)
                        height = Dimension.value(rowHeight)
                    }
            ) {
                value()
            }
        }
        // The correct cell is always present and always last in the chain.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .constrainAs(correctChip) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.percent(1f / 3)
                    height = Dimension.value(rowHeight)
                }
        ) {
            correct()
        }
    }
}
