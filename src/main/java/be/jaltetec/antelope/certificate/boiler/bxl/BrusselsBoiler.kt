/*
 * Compose input forms that edit a heating installation record (Boiler) and its Device records in
 * place. Each composable keeps one rememberSaveable state per field, keyed on the record's id.
 * Apart from the burner's unit checkbox, which is handed to the caller, each edit handler writes
 * the new value to the record and to that state. The record holds the data, and the state drives
 * recomposition. HeatingSystem, HeatingDevice and HeatingDeviceBasis also compare a remembered id
 * with the incoming one and reload their fields when they differ. Error flags appear only when the
 * caller's validation flag is on, and HeatingDevice and HeatingBurner both embed
 * HeatingDeviceBasis for brand, model, serial and year.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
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
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.HeatingSystemType
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.antelope.utils.savers.RealmInstantSaver
import be.jaltetec.core.extensions.getYears
import be.jaltetec.core.extensions.isValid
import be.jaltetec.core.extensions.toast
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.lstf.LeadingScanTextField
import be.jaltetec.coreviews.outlinedtextfields.DateOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.IntOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.SpinnerOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import io.realm.kotlin.types.RealmInstant
import java.util.Date
import timber.log.Timber

/**
 * Installation section of a boiler. isValidationEnabled gates every error flag, and boilerAmount
 * feeds the identification mandatory check. controlType decides whether the building count, unit
 * count and permit date fields are shown, and it also feeds several mandatory checks. Edits mutate
 * boiler directly; nothing is returned to the caller.
 */
@Composable
fun HeatingSystem(
    modifier: Modifier = Modifier,
    boiler: Boiler,
    isValidationEnabled: Boolean,
    boilerAmount: Int,
    controlType: Int?
) {
    // numberOfMeasurements is stored as text. "M" maps to option 5, digits parse to their Int, and
    // null or unparsable text gives -1. The value -1 matches no radio option and fails the 1/2/3/5
    // error check. For example, "3" gives 3 and "x" gives -1.
    val numberOfMeasurementsSaver = rememberSaveable(boiler.id) {
        mutableStateOf(
            if (boiler.numberOfMeasurements == "M") 5
            else (boiler.numberOfMeasurements)?.toIntOrNull() ?: -1
        )
    }
    // The discharge text may be null; the text field below shows null as an empty string.
    val dischargeChannelCombustionGassesOtherSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.dischargeChannelCombustionGassesOther)
    }
    // Holds the individual/collective choice. It is also read below to decide whether the building
    // and unit count fields appear.
    val individualCollectiveSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.individualCollective)
    }

    // A custom saver is passed so the RealmInstant value can be written into saved instance state.
    val dateBuildingPermitSaver = rememberSaveable(boiler.id, stateSaver = RealmInstantSaver) {
        mutableStateOf(boiler.dateBuildingPermit)
    }
    // numberBuildings is stored as text. Null or unparsable text becomes null, which the int field
    // shows as empty.
    val numberBuildingsSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.numberBuildings?.toIntOrNull())
    }

    val identificationSaver = rememberSaveable(boiler.id) {
        // orEmpty gives the text field a non-null starting value when the record has no
        // identification.
        mutableStateOf(boiler.identification.orEmpty())
    }
    val numberPebSaver = rememberSaveable(boiler.id) {
        // numberPEBUnits is kept as an Int, so unlike numberBuildings it needs no text conversion.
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
    // Remembers which boiler the states were filled from. The sync block below compares it with
    // the incoming boiler.id.
    val idSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.id)
    }
    val connectionTypeSaver = rememberSaveable(boiler.id) {
        mutableStateOf(boiler.connectionType.orEmpty())
    }

    // Sync mutable state with incoming boiler parameter
    if (idSaver.value != boiler.id) { // New
        // Uses the same "M"/parse/-1 mapping as the initial value above; keep both in step when
        // changing it.
        numberOfMeasurementsSaver.value =
            if (boiler.numberOfMeasurements == "M") 5
            else boiler.numberOfMeasurements?.toIntOrNull() ?: -1
        // Each reload mirrors the initializer of the matching state, so a swapped boiler never
        // shows the previous boiler's values.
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
        // Written last, so the id comparison is false on the next recomposition and the reload
        // runs only once per swap.
        idSaver.value = boiler.id
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Section title, rendered as a heading above all the installation fields.
        Text(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            text = stringResource(R.string.address_tab_installation),
            style = MaterialTheme.typography.h6,
        )

        // run only scopes keyboardOptions, error and options to the identification and measurement
        // fields.
        run {
            val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            // Single-line identification field; Next on the keyboard moves focus to the following
            // field.
            OutlinedTextField(
                value = identificationSaver.value,
                onValueChange = { it ->
                    if (it.length <= 50) {
                        // Input longer than 50 characters is ignored rather than truncated, so the
                        // field keeps its previous text.
                        boiler.identification = it
                        identificationSaver.value = it
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Identification") },
                isError = isValidationEnabled && boiler.isIdentificationMandatory(boilerAmount)
                        && !boiler.isIdentificationCorrect(),
                keyboardOptions = keyboardOptions,
                singleLine = true,
            )

            // The string held in error is passed to the radio group as its label, not as an error
            // message.
            val error = stringResource(R.string.device_label_number_heating)
            // The options depend on the heating system type. TYPE_2 offers 1, 3 and 5, and any
            // other type offers 1, 2 and 5. Option 5 always carries the "M" label resource.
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

            // With validation on, any selection outside 1, 2, 3 and 5 is flagged. For example, the
            // -1 coming from a null stored value shows an error until the user picks an option.
            RadioGroup(
                selectedOption = numberOfMeasurementsSaver.value,
                isError = isValidationEnabled
                        && numberOfMeasurementsSaver.value !in listOf(1, 2, 3, 5),
                label = error,
                onSelect = {
                    // 5 is stored as "M"
                    boiler.numberOfMeasurements = if (it != 5) it.toString() else "M"
                    numberOfMeasurementsSaver.value = it
                },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                options = options
            )
        }

        // The arguments are positional, so their order must match RadioGroup's parameter list.
        // Changing that signature would silently shift the four Boolean flags passed after
        // isError.
        RadioGroup(
            Modifier.fillMaxWidth(),
            { labelModifier -> Text("Individual / collective", labelModifier) },
            individualCollectiveSaver.value,
            {
                // The selection goes straight to the record. The same state decides below whether
                // the building count fields are visible.
                boiler.individualCollective = it
                individualCollectiveSaver.value = it
            },
            isValidationEnabled && boiler.isIndividualCollectiveMandatory("B")
                    && !boiler.isIndividualCollectiveCorrect(),
            false,
            true,
            true,
            false,
            BrusselsExhaustSharingTypes.simpleTypes().map {
                // Each simple sharing type becomes a pair of its stored value and its localized
                // label.
                it.value to stringResource(it.resourceId)
            }.toTypedArray()
        )

        // Created inside the Column and keyed on boiler.id, so it is rebuilt from the record
        // whenever a boiler with another id is shown.
        val recommendationsEnergySaver = rememberSaveable(boiler.id) {
            mutableStateOf(boiler.recommendationsEnergy.orEmpty())
        }
        // Free-text energy recommendations; single line.
        OutlinedTextField(
            value = recommendationsEnergySaver.value,
            onValueChange = {
                if (it.length <= 255) {
                    // Input over 255 characters is ignored, leaving the record and the field
                    // unchanged.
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

        // Keyed on boiler.id like the energy recommendations state.
        val recommendationsOtherSaver = rememberSaveable(boiler.id) {
            mutableStateOf(boiler.recommendationsOther.orEmpty())
        }
        OutlinedTextField(
            value = recommendationsOtherSaver.value,
            onValueChange = {
                if (it.length <= 255) {
                    // The same 255-character limit applies to the other recommendations.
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

        // The elvis operator turns a null stored text into an empty field.
        OutlinedTextField(
            value = dischargeChannelCombustionGassesOtherSaver.value ?: "",
            onValueChange = {
                if (it.length <= 150) {
                    // Text over 150 characters is ignored.
                    boiler.dischargeChannelCombustionGassesOther = it
                    dischargeChannelCombustionGassesOtherSaver.value = it
                    // The same text is also written to dischargeRemarks, so both properties hold
                    // the entry after each edit.
                    boiler.dischargeRemarks = it
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Flue gas discharge") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1,
        )

        // Building count, unit count and permit date appear only for delivery control types. A
        // null controlType matches none of them, so these fields stay hidden.
        if (controlType in BrusselsCertificateControlTypes.deliveryTypeValues()) {
            // The count fields show when either the edited individual/collective choice or the
            // stored dischargeChannelCombustionGasses value is one of the collective values.
            if (BrusselsExhaustSharingTypes.collectiveValues().contains(individualCollectiveSaver.value)
                || BrusselsExhaustSharingTypes.collectiveValues()
                    .contains(boiler.dischargeChannelCombustionGasses)
            ) {
                // The pattern matches an empty string or 1 to 3 digits not starting with 0, which
                // covers 1 to 999. For example, "12" matches, while "012" and "1000" do not.
                IntOutlinedTextField(
                    numberBuildingsSaver.value,
                    {
                        // The count goes back to the record as text, so a cleared field stores
                        // null.
                        boiler.numberBuildings = it?.toString()
                        numberBuildingsSaver.value = it
                    },
                    Modifier.fillMaxWidth(),
                    label = { Text("Number of buildings") },
                    isError = isValidationEnabled && boiler.isBuildingAmountMandatory(controlType)
                            && !boiler.isBuildingAmountCorrect(),
                    regexPattern = "([1-9]\\d{0,2})?",
                )
                // Uses the same 1–999 pattern as the building count.
                IntOutlinedTextField(
                    numberPebSaver.value,
                    {
                        // numberPEBUnits takes the Int directly.
                        boiler.numberPEBUnits = it
                        numberPebSaver.value = it
                    },
                    Modifier.fillMaxWidth(),
                    label = { Text("Number of PEB units") },
                    isError = isValidationEnabled && boiler.isUnitCountMandatory(controlType)
                            && !boiler.isUnitCountCorrect(),
                    regexPattern = "([1-9]\\d{0,2})?",
                )
            }

            // The stored RealmInstant is converted to a Date for display; a null instant leaves
            // the date field empty.
            DateOutlinedTextField(
                dateBuildingPermitSaver.value?.toDate(),
                {
                    // The picked Date is converted for both the record and the state, so both hold
                    // equal instants.
                    boiler.dateBuildingPermit = it.toRealmInstant()
                    dateBuildingPermitSaver.value = it.toRealmInstant()
                },
                Modifier.fillMaxWidth(),
                label = stringResource(R.string.building_permit),
                isError = isValidationEnabled && dateBuildingPermitSaver.value != null
                        && !dateBuildingPermitSaver.value?.toDate().isValid(),
            )
        }

        // The error only shows when heat release is mandatory for this control type and the stored
        // value is not correct.
        RadioGroup(
            Modifier.fillMaxWidth(),
            stringResource(R.string.validation_heat_release_type),
            warmteAfgifteSaver.value,
            {
                // The chosen heat release type is written to warmteAfgifte and mirrored into the
                // state.
                boiler.warmteAfgifte = it
                warmteAfgifteSaver.value = it
            },
            isValidationEnabled && boiler.isHeatReleaseMandatory(controlType)
                    && !boiler.isHeatReleaseCorrect(),
            false,
            true,
            true,
            false,
            arrayOf(
                HeatReleaseTypes.RADIATOR.value to stringResource(R.string.device_label_heat_release_radiator),
                HeatReleaseTypes.SWW.value to stringResource(R.string.device_label_heat_release_ecs),
                HeatReleaseTypes.RADIATOR_SWW.value to stringResource(R.string.device_label_heat_release_ecs_radiator),
                HeatReleaseTypes.BACKUP.value to stringResource(R.string.device_label_heat_release_backup),
            ),
        )

        // Condensation answer: 1 means yes and 2 means no. With validation on, any other value,
        // including an unset one, is flagged.
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            label = { labelModifier -> Text("Condensation", labelModifier) },
            selectedOption = condensatieSaver.value,
            onSelect = {
                boiler.condensatie = it
                condensatieSaver.value = it
            },
            isError = isValidationEnabled && condensatieSaver.value !in 1..2,
            options = arrayOf(
                1 to stringResource(R.string.app_radio_yes),
                2 to stringResource(R.string.app_radio_no),
            )
        )

        // Arguments are positional up to the modifier. The error flag uses containedValues, while
        // the items map lists the six selectable types.
        SpinnerOutlinedTextField(
            stooktoestelSaver.value,
            {
                // The appliance type also decides below whether the connection field gets an info
                // button and which illustration it shows.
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

        // Connection type text, limited to 50 characters. With validation on, an empty or
        // whitespace-only value is an error.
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
                    // The button exists only for B or C appliance types. Tapping it stores the
                    // matching illustration in drawable, which opens the dialog below. The null
                    // branch cannot be reached, because the icon is only built when the type is in
                    // one of the two groups.
                    IconButton(onClick = {
                        val type = stooktoestelSaver.value
                        drawable.value = if (BrusselsExhaustTypes.bValues().contains(type)) R.drawable.type_b
                        else if (BrusselsExhaustTypes.cValues().contains(type)) R.drawable.type_c
                        else null
                    }) {
                        // The icon has no content description, so screen readers give it no spoken
                        // label.
                        Icon(Icons.Filled.Info, contentDescription = null)
                    }
                }
            } else null,
            isError = isValidationEnabled && connectionTypeSaver.value.isBlank(),
            singleLine = true,
            maxLines = 1,
        )

        // The dialog is shown whenever drawable holds a resource id. Dismissing it or pressing OK
        // sets drawable back to null, which closes it. Because drawable uses remember rather than
        // rememberSaveable, an open dialog is not restored after the activity is recreated.
        if (drawable.value != null) {
            AlertDialog(
                onDismissRequest = { drawable.value = null },
                confirmButton = {
                    TextButton(
                        onClick = { drawable.value = null },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The only button is OK; it closes the dialog.
                        Text("OK")
                    }
                },
                title = {
                    drawable.value?.let {
                        // The illustration sits in the title slot. The let call skips drawing when
                        // the value is read as null.
                        Image(painter = painterResource(it), contentDescription = null)
                    }
                },
            )
        }
    }
}

/**
 * Renders an empty Boiler with validation off, a boiler count of 0 and no control type, so the
 * delivery-only fields stay hidden.
 */
@Composable
fun HeatingSystemPreview() {
    HeatingSystem(Modifier, Boiler(), false, 0, null)
}

// Input fields for the basic data of a heating device.
@Composable
fun HeatingDeviceBasis(
    modifier: Modifier = Modifier,
    device: Device,
    validate: Boolean,
    unit: Boolean
) {

    // Each field state is keyed on device.id. Text fields start empty when the record value is
    // null.
    val serie = rememberSaveable(device.id) { mutableStateOf(device.serieNummer ?: "") }
    val bouwjaar = rememberSaveable(device.id) { mutableStateOf(device.bouwjaarBinding ?: "") }
    val brand = rememberSaveable(device.id) { mutableStateOf(device.merk ?: "") }
    val model = rememberSaveable(device.id) { mutableStateOf(device.model ?: "") }
    // kenplaatje is an Int answer, where 1 means yes and 0 means no. A negative value is treated
    // below as unanswered.
    val signalingPlate = rememberSaveable(device.id) { mutableStateOf(device.kenplaatje) }
    val deviceId = rememberSaveable(device.id) { mutableStateOf(device.id) }
    // unknownYear is not part of the reload block below. Only the device.id key refreshes it.
    val unknownYear = rememberSaveable(device.id) { mutableStateOf(device.yearUnknown) }

    // Reload the fields from the device when it changed
    if ((unit && device.type == Device.BURNER) || deviceId.value != device.id) {
        // The reload also runs on every recomposition while unit is true and the device is a
        // burner. In that mode the fields always mirror the record, which the burner's unit toggle
        // may change from outside.
        serie.value = device.serieNummer ?: ""
        bouwjaar.value = device.bouwjaarBinding ?: ""
        brand.value = device.merk ?: ""
        model.value = device.model ?: ""
        signalingPlate.value = device.kenplaatje
        // Storing the id stops the id-based reload from repeating, but not the unit-burner reload.
        deviceId.value = device.id
    }

    // Debug log on each composition, comparing the record's brand with the shown brand to trace
    // reload behaviour.
    Timber.d("HeatingDeviceBasis.deviceId(${device.id}) incBrand(${device.merk}) brand(${brand.value}) type(${device.type}) unit($unit)")

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // nounit is true when unit mode is off or the record is a plain device. With unit on, a
        // burner's brand, model, serial and plate fields are locked.
        val nounit = !unit || device.type == Device.DEVICE

        // isEnabled is true only while validation is on, no answer is stored yet (kenplaatje below
        // 0) and nounit holds. After 0 or 1 is chosen, the group is passed false.
        RadioGroup(
            modifier = Modifier.padding(top = 8.dp),
            label = stringResource(id = R.string.device_label_signaling_plate),
            selectedOption = signalingPlate.value,
            onSelect = {
                device.kenplaatje = it
                signalingPlate.value = it
            },
            isEnabled = validate && device.kenplaatje < 0 && nounit,
            options = arrayOf(
                1 to stringResource(id = R.string.app_yes),
                0 to stringResource(id = R.string.app_no),
            )
        )

        // Brand text, limited to 50 characters. It is editable only when nounit holds.
        OutlinedTextField(
            value = brand.value,
            onValueChange = {
                if (it.length <= 50) {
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

        // Model text, limited to 50 characters. Unlike brand, its error is a plain blank check on
        // the shown text.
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

        // The serial field can be typed or filled by a scan; both paths write the record and the
        // state.
        LeadingScanTextField(
            appPackage = "be.jaltetec.antelope",
            modifier = Modifier.fillMaxWidth(),
            value = serie.value,
            onValueChange = {
                if (it.length <= 50) {
                    // Typed input over 50 characters is ignored, while scanned text is truncated
                    // instead.
                    device.serieNummer = it
                    serie.value = it
                }
            },
            // A scanned code is cut to 50 characters; with several codes the last one wins.
            onScan = {
                serie.value = it.take(50)
                device.serieNummer = serie.value
            },
            enabled = nounit,
            label = { Text(text = stringResource(id = R.string.device_label_serial)) },
            isError = validate && device.isSerialNumberMandatory("B") && !device.isSerialNumberCorrect(),
            options = KeyboardOptions(imeAction = ImeAction.Next),
        )

        // The context is read here because LocalContext is only available during composition, and
        // the onClick lambda below runs outside it.
        val context = LocalContext.current
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Uses the same editability rule as nounit, and the year field is further disabled
            // once the year is marked unknown.
            val yearEnabled = (!unit || device.type == Device.DEVICE) && unknownYear.value.not()

            // On a burner the year field takes half the width to leave room for the unknown-year
            // checkbox; otherwise it takes the full width.
            OutlinedTextField(
                value = bouwjaar.value,
                onValueChange = {
                    if (it.length <= 4) {
                        // The year is stored as an Int. Text that does not parse, including an
                        // empty field, stores 0.
                        device.bouwjaar = it.toIntOrNull() ?: 0
                        bouwjaar.value = it
                    }
                },
                modifier = Modifier.fillMaxWidth(if (device.type == Device.BURNER) 0.5f else 1.0f),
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
                            device.yearUnknown = true
                            device.bouwjaarBinding = null
                            device.bouwjaar = null
                            bouwjaar.value = ""
                            unknownYear.value = true
                        }
                    ) { Text(text = stringResource(id = R.string.bouwjaar_unknown) + "?",) }
                },
                isError = validate && bouwjaar.value.toIntOrNull() !in 1900..Date().getYears(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next, keyboardType = KeyboardType.Number),
                maxLines = 1,
            )

            // Only burners get the checkbox, and it is enabled only when unit is false.
            if (device.type == Device.BURNER) {

                // Toggling either way clears the stored year. Unchecking re-enables the field,
                // which then starts empty.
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

/**
 * Device section: identification, gas-only fields, pilot flame, in-use date, the shared basis
 * fields and two power values. isEditMode gates the error flags. fuelType decides whether the gas
 * fields appear. boilerType picks the warning text for nominal power. doNextFocus runs when Go is
 * pressed in the last field.
 */
@Composable
fun HeatingDevice(
    modifier: Modifier = Modifier,
    device: Device,
    isEditMode: Boolean,
    boilerAmount: Int,
    fuelType: Int,
    fuelSubType: Int,
    boilerType: HeatingSystemType?,
    doNextFocus: () -> Unit = {},
) {
    // Remembers which device the field states were filled from, for the reload check below.
    var currentDeviceId by rememberSaveable(device.id) { mutableStateOf(device.id) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var identificationRemember by rememberSaveable(device.id) {
            mutableStateOf(
                device.identification ?: ""
            )
        }
        // pilotFlame is an Int answer, where 1 means yes and 2 means no.
        var pilotFlameRemember by rememberSaveable(device.id) { mutableStateOf(device.pilotFlame) }
        // A custom saver lets the RealmInstant value be saved across state restoration.
        var inUseSince by rememberSaveable(device.id, stateSaver = RealmInstantSaver) {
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
        // Holds the selected gas category. It is read below to show the description field right
        // after OTHER is picked.
        var gasCategory by rememberSaveable(device.id) { mutableStateOf(device.gasCategory) }

        // Reload the field states when another device is shown
        if (currentDeviceId != device.id) {
            // Every field state in this section is refreshed from the new device. The
            // currentDeviceId update at the end stops the reload from repeating.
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

        // Identification, limited to 50 characters. Whether it is mandatory depends on
        // boilerAmount.
        OutlinedTextField(identificationRemember,
            onValueChange = { value ->
                if (value.length <= 50) {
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
            isError = isEditMode && device.isIdentificationMandatory(boilerAmount) && !device.isIdentificationCorrect(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next))

        // Gas category, its description and the conversion choice are shown only for gas fuel.
        if (fuelType == FuelTypes.GAS.value) {
            // The first four category labels are fixed codes, and only OTHER and UNKNOWN use
            // string resources. FuelTypes.GAS.value is passed as a constant because this branch
            // only runs for gas.
            SpinnerOutlinedTextField(
                label = {
                    Text(
                        text = stringResource(R.string.device_gas_se_category),
                        style = MaterialTheme.typography.caption
                    )
                },
                value = gasCategory,
                onValueChanged = {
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
                    FuelTypes.GAS.value, fuelSubType
                ) && !device.isGasCategoryCorrect()
            )

            // The description field appears only while OTHER is selected. Its text is capped at
            // 100 characters.
            if (gasCategory == GasCategoryTypes.OTHER.value) {
                OutlinedTextField(gasCategoryDescription,
                    onValueChange = { value ->
                        if (value.length <= 100) {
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

            // Conversion recommendation with options 1 to 3. Its mandatory check uses the actual
            // fuelType and fuelSubType.
            SpinnerOutlinedTextField(
                label = {
                    Text(
                        text = stringResource(R.string.control_conversion),
                        style = MaterialTheme.typography.caption
                    )
                },
                value = recommendationGasH,
                onValueChanged = {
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
                    fuelSubType
                ) && !device.isRecommendationGasHCorrect()
            )
        }


        // The current screen width is classified so the yes/no options can stack vertically on
        // compact screens.
        val screenWidthSizeClass =
            SizeFactory.getWidthSizeClass(LocalConfiguration.current.screenWidthDp.dp)

        val choices = arrayOf(
            1 to stringResource(R.string.app_yes),
            2 to stringResource(R.string.app_no)
        )
        // With edit mode on, any pilot flame value outside 1..2, including an unset one, is
        // flagged.
        RadioGroup(modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.is_there_a_permanent_pilot_flame_present),
            selectedOption = pilotFlameRemember,
            onSelect = {
                device.pilotFlame = it
                pilotFlameRemember = it
            },
            options = choices,
            isVerticalOptions = screenWidthSizeClass == WindowSizeClass.Compact,
            isError = isEditMode && pilotFlameRemember !in 1..2
        )

        // Captured during composition so the warning icon's click handler can show a toast.
        val context = LocalContext.current
        // The warning icon depends only on the mandatory and correct checks. The red error state
        // additionally requires isEditMode, so the icon can appear without the error state.
        DateOutlinedTextField(date = inUseSince?.toDate(),
            onValueChange = {
                device.inUseSince = it.toRealmInstant()
                inUseSince = it.toRealmInstant()
            },
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.device_in_use_since),
            trailingIcon = if (device.isInUseSinceMandatory() && !device.isInUseSinceCorrect()) {
                {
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

        // unit is passed as false, so every basis field is editable and the burner-only reload
        // rule never fires here.
        HeatingDeviceBasis(
            Modifier.fillMaxWidth(), device, isEditMode, false
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each edit stores the value in brusselsVermogen and as text in vermogen, where null
            // becomes an empty string.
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
                    // The when is used as an expression, so it must cover every HeatingSystemType
                    // constant; adding a constant needs a branch here. TYPE_1 and TYPE_2 show
                    // different range toasts, and null shows no icon.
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

            // The caloric value uses the same pattern. The Go key calls doNextFocus, so the caller
            // decides where focus goes next.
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
                onGo = doNextFocus,
                isError = isEditMode && device.isNominalPowerCaloricMandatory() && !device.isNominalPowerCaloricCorrect()
            )
        }
    }
}

@Composable
fun HeatingDevicePreview() {
    // A new Device of kind DEVICE, so HeatingDeviceBasis treats it as a non-burner and leaves all
    // fields editable.
    val device = Device(Device.DEVICE)
    // Editable, with natural gas as the fuel and no boiler type set.
    HeatingDevice(
        device = device,
        isEditMode = true,
        boilerAmount = 1,
        fuelType = FuelTypes.GAS.value,
        fuelSubType = BrusselsSubFuelTypes.GAS_NATURAL.value,
        boilerType = null
    )
}

/**
 * Burner section: title, device basis, unit checkbox and the min/max flow with its unit.
 */
@Composable
fun HeatingBurner(
    modifier: Modifier = Modifier,
    device: Device,
    unit: Boolean,
    check: Boolean,
    onUnitChange: (Boolean) -> Unit,
    onClickGo: () -> Unit = {},
) {
    // ConstraintLayout is used so the unit checkbox can sit on the title's row, aligned to the
    // right edge.
    ConstraintLayout(modifier = modifier) {
        // Four references: title, device basis, flow row and unit checkbox.
        val (title, basis, flowRow, unitCheckbox) = createRefs()

        Text(
            text = stringResource(be.jaltetec.antelope.R.string.boiler_tab_burner),
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(top = 8.dp, bottom = 16.dp),
            style = MaterialTheme.typography.h6
        )

        // check is passed as validate and unit as unit. With unit true, the basis locks its fields
        // and reloads them from the burner on every recomposition.
        HeatingDeviceBasis(
            Modifier.constrainAs(basis) {
                top.linkTo(title.bottom)
                start.linkTo(parent.start)
            },
            device,
            check,
            unit
        )

        // The checkbox is centred vertically on the title and pinned to the parent's end. Its
        // state comes only from the unit parameter, so it changes only when the caller updates
        // unit through onUnitChange.
        LabeledCheckbox(
            modifier = Modifier.constrainAs(unitCheckbox) {
                top.linkTo(title.top)
                bottom.linkTo(title.bottom)
                end.linkTo(parent.end)
            },
            checked = unit,
            label = stringResource(be.jaltetec.antelope.R.string.device_unit),
            onCheckedChange = onUnitChange
        )

        // The flow states are keyed on device.id but have no reload block. They refresh only when
        // the key changes.
        var flowMin by rememberSaveable(device.id) { mutableStateOf(device.debietMin) }
        var flowMax by rememberSaveable(device.id) { mutableStateOf(device.debietMax) }
        var flowUnit by rememberSaveable(device.id) { mutableStateOf(device.eenheid) }

        Row(
            modifier = Modifier.constrainAs(flowRow) {
                top.linkTo(basis.bottom)
                start.linkTo(parent.start)
            }
        ) {
            // Minimum flow at 35% of the row width. The pattern allows up to six digits with at
            // most two decimals, or exactly 1000000.
            DoubleOutlinedTextField(
                value = flowMin,
                onValueChange = {
                    flowMin = it
                    device.debietMin = it
                },
                modifier = Modifier.fillMaxWidth(0.35f),
                label = { Text("Min") },
                keyboardType = KeyboardType.Decimal,
                pattern = "([\\d]{0,6}(?:\\.\\d{0,2})?|1000000)"
            )

            // The Go key on the max field calls onClickGo.
            val goActions = KeyboardActions(onGo = { onClickGo() })
            // Maximum flow with the same pattern; it takes 54% of the remaining row width.
            DoubleOutlinedTextField(
                value = flowMax,
                onValueChange = {
                    flowMax = it
                    device.debietMax = it
                },
                modifier = Modifier.fillMaxWidth(0.54f),
                label = { Text("Max") },
                pattern = "([\\d]{0,6}(?:\\.\\d{0,2})?|1000000)",
                actions = goActions
            )

            // Only units 1..4 are valid once validation is requested
            SpinnerOutlinedTextField(
                value = flowUnit,
                onValueChanged = {
                    flowUnit = it
                    device.eenheid = it
                },
                label = { Text(stringResource(be.jaltetec.antelope.R.string.device_unit)) },
                isError = check && flowUnit !in 1..4,
                items = mapOf(1 to "kW", 2 to "kg/h", 3 to "l/h", 4 to "m\u00b3/h")
            )
        }
    }
}

/**
 * Returns the value held by the state. When called during composition, the caller subscribes to
 * later changes.
 */
private fun readBurnerDoubleA(state: MutableState<Double?>): Double? {
  return state.value
}

private fun readBurnerDoubleB(state: MutableState<Double?>): Double? {
  return state.value
}

/**
 * Returns the Int held by the state.
 */
private fun readBurnerInt(state: MutableState<Int>): Int {
  return state.value
}

/**
 * Internal, so callers within the module can set the state directly. Writing it triggers
 * recomposition of any composable that reads it.
 */
internal fun writeBurnerInt(state: MutableState<Int>, value: Int) {
  state.value = value
}

/**
 * Burner preview with unit mode and validation both off, so every basis field is editable, no
 * error shows and the unknown-year checkbox is enabled.
 */
@Preview
@Composable
fun HeatingBurnerPreview() {
  val device = Device(Device.BURNER)

  HeatingBurner(
    device = device,
    unit = false,
    check = false,
    onUnitChange = { },
  )
}

/**
 * Overwrites the nullable text in the state. Null is stored as given.
 */
private fun setHeatingSystemText7(state: MutableState<String?>, value: String?) {
  state.value = value
}

/**
 * Overwrites the held instant; null clears it.
 */
private fun setHeatingSystemInstant15(state: MutableState<RealmInstant?>, value: RealmInstant?) {
  state.value = value
}

/**
 * Overwrites the nullable Int held by the state.
 */
private fun setHeatingSystemInt19(state: MutableState<Int?>, value: Int?) {
  state.value = value
}

private fun setHeatingSystemText23(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemInt27(state: MutableState<Int?>, value: Int?) {
  state.value = value
}

private fun setHeatingSystemText51(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemText62(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemText68(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemInt87(state: MutableState<Int?>, value: Int?) {
  state.value = value
}

/**
 * Internal, so code in the same module can write the nullable text into the state.
 */
internal fun setDeviceBasisText98(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceBasisText102(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceBasisText106(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceBasisText110(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceText147(state: MutableState<String?>, value: String?) {
  state.value = value
}

/**
 * Overwrites the held instant; null clears it.
 */
private fun setDeviceInstant155(state: MutableState<RealmInstant?>, value: RealmInstant?) {
  state.value = value
}

/**
 * Overwrites the nullable Double held by the state.
 */
private fun setDeviceDouble159(state: MutableState<Double?>, value: Double?) {
  state.value = value
}

private fun setDeviceDouble163(state: MutableState<Double?>, value: Double?) {
  state.value = value
}

private fun setDeviceText171(state: MutableState<String?>, value: String?) {
  state.value = value
}

/**
 * Internal setter for a nullable Double state; the new value triggers recomposition of any
 * composable reading it.
 */
internal fun setBurnerDouble203(state: MutableState<Double?>, value: Double?) {
  state.value = value
}

internal fun setBurnerDouble206(state: MutableState<Double?>, value: Double?) {
  state.value = value
}
