/*
 * Renders the Brussels and Flanders certificate validation forms as Compose screens that share one
 * view model, whose `errors` flow is a list of pairs: a `BrusselsResponse` and an optional row
 * index. Each form collects device fields through spinners and shows the technician identifier
 * field only once those fields hold known values. Pressing the button normally calls
 * `vm.validate`, and the returned errors drive field error states, the trailing icons drawn by
 * `TrailingInformation`, and a list of messages. A local flag keeps client-side field errors
 * hidden until the first button press, and another flag blocks a second request while one is
 * running. When every error is OK the form reports true through `onValidated`; when only one kind
 * of service error is present, a dialog lets the user continue with `onValidated(null)`.
 */
package be.jaltetec.antelope.certificate

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.GasType
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FlandersSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.BrusselsResponse
import be.jaltetec.core.extensions.toast
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.coreviews.outlinedtextfields.SpinnerOutlinedTextField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Draws a field's trailing slot from the shared error list, keeping only the responses in
 * `applicableErrors`. Priority runs error icon, then progress spinner, then check mark. An error
 * therefore stays visible during a new request, while an OK result gives way to the spinner. With
 * no applicable entry and no request running, the slot stays empty.
 */
@Composable
fun TrailingInformation(
    isLoading: Boolean,
    errors: List<Pair<BrusselsResponse, Int?>>,
    applicableErrors: List<BrusselsResponse>
) {
    val context = LocalContext.current
    // Only the first applicable pair in list order counts. With errors [(OK, null),
    // (TECH_INSUFFICIENT_FOR_VALIDATION, 0)] and both responses applicable, the check mark is
    // shown and the later error is hidden.
    val errorMessage = errors.firstOrNull { applicableErrors.contains(it.first) }
    if (errorMessage != null && errorMessage.first != BrusselsResponse.OK)
        // Tapping the icon repeats the message as a toast, since the icon only carries it as a
        // content description.
        IconButton(onClick = { context.toast(errorMessage.first.localizedMessage) }) {
            Icon(
                Icons.Default.ErrorOutline,
                errorMessage.first.localizedMessage,
                tint = MaterialTheme.colors.error
            )
        }
    else if (isLoading)
        CircularProgressIndicator()
    else if (errorMessage?.first == BrusselsResponse.OK)
        // Reached only when no request is running, because the loading branch comes first.
        Icon(Icons.Default.CheckCircle, contentDescription = stringResource(id = R.string.ok))
}


/**
 * Brussels form driven by state the caller owns: every value comes in as a parameter and every
 * edit goes out through a callback. The list callbacks take the row index first and the new value
 * second. `fuelTypes` sets the number of rows, and `gasTypes` and `heatSystemTypes` are read at
 * the same index. The default view model is built by `CertificateBrusselsVMFactory` around a fresh
 * `AntelopeRepository`.
 */
@Composable
fun CertificateBrussels(
    modifier: Modifier = Modifier,
    technicianIdentifier: String,
    controlType: Int,
    fuelTypes: List<Int>,
    heatSystemTypes: List<Int>,
    gasTypes: List<Int>,
    boilerAmount : String,
    heatingSystem: Int,
    onControlTypeChanged: (Int) -> Unit,
    onHeatingSystemChanged: (Int) -> Unit,
    onIdentifierChanged: (String) -> Unit,
    //index first parameter
    onFuelTypeChanged: (Int, Int) -> Unit,
    onBoilerAmountChanged: (String) -> Unit,
    onHeatSystemTypeChanged: (Int, Int) -> Unit,
    onGasTypeChanged: (Int, Int) -> Unit,
    onValidated: (Boolean?) -> Unit,
    vm: CertificateBrusselsViewModel = viewModel(factory = CertificateBrusselsVMFactory(
        AntelopeRepository())),
) {

    // True from the button press until `vm.validate` calls back. It blocks repeat requests and
    // makes the trailing slots show a spinner.
    var validating by remember { mutableStateOf(false) }
    // Stays false until the first button press, so blank or unknown fields are not flagged before
    // the user tries to validate. Server errors are flagged regardless.
    var check by remember { mutableStateOf(false) }
    val context = LocalContext.current

    val errors by vm.errors.collectAsState()
    // An empty list counts as not valid, so a form that was never validated does not report
    // success. A single non-OK entry also makes it not valid.
    val isValid = errors.any() && errors.all { it.first == BrusselsResponse.OK }

    val scope = rememberCoroutineScope()

    if(isValid) {
        // `SideEffect` runs after this composition is applied and launches the argument-less
        // `vm.validate()`. It runs again on every recomposition while the list holds only OK
        // entries.
        SideEffect { scope.launch { vm.validate() } }
        Timber.d("CertificateViews.onValidated($isValid) ")
        // Called directly during composition, so it fires on every recomposition while `isValid`
        // holds, not just once.
        onValidated(isValid)
    }

    ConstraintLayout(modifier.fillMaxSize()) {
        // `headerRef` is never bound to a composable. It only serves as the anchor the content
        // column is placed below.
        val (headerRef, contentRef) = createRefs()
        Column(Modifier
            .constrainAs(contentRef) {
                top.linkTo(headerRef.bottom)
            }
        ){
            // The control type is flagged for a value outside the known set once checked, or for
            // any TECH_INSUFFICIENT_FOR_VALIDATION entry, whatever its index.
            val controlTypeError = (check && !BrusselsCertificateControlTypes.containedValues().contains(controlType))
                    || errors.any { it.first == BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION }
            // Changing the control type resets the heating system to 0 and the boiler amount to
            // empty. Those two fields must be chosen again, and 0 is flagged once `check` is set.
            SpinnerOutlinedTextField(
                    value = controlType,
                    onValueChanged = {
                        onControlTypeChanged(it)
                        onHeatingSystemChanged(0)
                        onBoilerAmountChanged("")
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.address_label_type_maintenance)) },
                    trailingIcon = {
                        TrailingInformation(
                            validating,
                            errors,
                            listOf(BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION, BrusselsResponse.OK)
                        )
                    },
                    isError = controlTypeError,
                    items = mapOf(
                        Pair(BrusselsCertificateControlTypes.PERIODIC.value,
                            stringResource(R.string.address_label_type_maintenance)),
                        Pair(BrusselsCertificateControlTypes.DELIVERY_T1.value,
                            stringResource(R.string.address_label_type_installation_1)),
                        Pair(BrusselsCertificateControlTypes.DELIVERY_T2.value,
                            stringResource(R.string.address_label_type_installation_2))
                    )
            )

            // Only 1 and 2 are accepted (`1 until 3` excludes 3). Both 0 after a reset and any
            // other number are flagged.
            val heatingSystemError = check && heatingSystem !in 1 until 3
            SpinnerOutlinedTextField(
                    value = heatingSystem,
                    onValueChanged = onHeatingSystemChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("") },
                    isError = heatingSystemError,
                    items = mapOf(
                        Pair(HeatingSystemType.TYPE_1.value,
                            stringResource(R.string.device_label_heat_system_type1)),
                        Pair(HeatingSystemType.TYPE_2.value,
                            stringResource(R.string.device_label_heat_system_type2))
                    )
            )


            // The boiler count field appears only for the second heating system type.
            if(heatingSystem == HeatingSystemType.TYPE_2.value) {
                // Any text that is not a positive integer is flagged. "abc" parses to null,
                // becomes 0, and is flagged; "0" is flagged; "3" passes.
                val boilerAmountError = check && (boilerAmount.toIntOrNull() ?: 0) <= 0
                OutlinedTextField(
                        value = boilerAmount,
                        onValueChange = { onBoilerAmountChanged(it) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("") },
                        trailingIcon = {
                            TrailingInformation(
                                validating,
                                errors,
                                listOf(BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION, BrusselsResponse.OK)
                            )
                        },
                        isError = boilerAmountError,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }

            //Fuels

            fuelTypes.forEachIndexed { index, fuelType ->
                val fuelError = (check && !BrusselsSubFuelTypes.containedValues().contains(fuelType))
                        || errors.any {
                            // A TECH_INSUFFICIENT_FOR_VALIDATION entry without an index marks
                            // every fuel row. One with an index marks only that row: (…, 1) flags
                            // row 1 but not row 0.
                            it.first == BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION && (it.second == null || it.second == index)
                        }
                // The trailing slot is given only the entries with no index or this row's index,
                // so one row's OK or error does not show on another row.
                SpinnerOutlinedTextField(
                        value = fuelType,
                        onValueChanged = { onFuelTypeChanged(index, it) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("${index + 1}") },
                        trailingIcon = {
                            TrailingInformation(
                                validating,
                                errors.filter { it.second == null || it.second == index },
                                listOf(BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION, BrusselsResponse.OK)
                            )
                        },
                        isError = fuelError,
                        items = mapOf(
                            Pair(BrusselsSubFuelTypes.GAS_PROPANE.value,
                                stringResource(R.string.fuel_label_gas_propane)),
                            Pair(BrusselsSubFuelTypes.GAS_NATURAL.value,
                                stringResource(R.string.fuel_natural_gas)),
                            Pair(BrusselsSubFuelTypes.LIQUID_GAS_OIL.value,
                                stringResource(R.string.fuel_label_fluid_gasoil))
                        )
                )

                // The gas type row appears only for gas fuels and only when `gasTypes` has an
                // entry at this index. A shorter `gasTypes` list leaves the extra fuel rows
                // without a gas type field.
                if(index >= 0 && index < gasTypes.size && BrusselsSubFuelTypes.gasValues().contains(fuelType)) {
                    val gasTypeError = (check && !GasType.containedValues().contains(gasTypes[index]))
                            || errors.any {
                                // Unlike the fuel row, an entry without an index does not flag
                                // this field; only an exact index match does.
                                it.first == BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION && it.second == index
                            }
                    SpinnerOutlinedTextField(
                        value = gasTypes[index],
                        onValueChanged = { onGasTypeChanged(index, it) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("${index + 1}") },
                        isError = gasTypeError,
                        items = mapOf(
                            GasType.NON_PREMIX.value to stringResource(R.string.gas_type_non_premix),
                            GasType.PREMIX.value to stringResource(R.string.gas_type_premix),
                            GasType.FAN_BURNER.value to stringResource(R.string.gas_type_fan_burner)
                        )
                    )
                }

                // Shown for every fuel row that has a matching `heatSystemTypes` entry. The check
                // uses the extended value set of `BrusselsExhaustSharingTypes`.
                if(index >= 0 && index < heatSystemTypes.size) {
                    val heatSystemTypeError =
                        (check && !BrusselsExhaustSharingTypes.extendedValues().contains(heatSystemTypes[index]))
                                || errors.any {
                                    // Same index rule as the gas type: only an entry carrying this
                                    // exact index flags the field.
                                    it.first == BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION && it.second == index
                                }
                    SpinnerOutlinedTextField(
                        value = heatSystemTypes[index],
                        onValueChanged = { onHeatSystemTypeChanged(index, it) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("${index + 1}") },
                        isError = heatSystemTypeError,
                        items = mapOf(
                            Pair(BrusselsExhaustSharingTypes.INDIVIDUAL_HOUSE.value,
                                stringResource(R.string.boiler_individual_collective_3)),
                            Pair(BrusselsExhaustSharingTypes.INDIVIDUAL_APARTMENT.value,
                                stringResource(R.string.boiler_individual_collective_4)),
                            Pair(BrusselsExhaustSharingTypes.INDIVIDUAL_BUILDING.value,
                                stringResource(R.string.boiler_individual_collective_5)),
                            Pair(BrusselsExhaustSharingTypes.COLLECTIVE_MULTIPLE_BUILDINGS.value,
                                stringResource(R.string.boiler_individual_collective_6))
                        )
                    )
                }
            }

            // The technician identifier is only asked once every device field holds a known value
            if (listOf(
                    BrusselsCertificateControlTypes.containedValues().contains(controlType),
                    HeatingSystemType.containedValues().contains(heatingSystem),
                    fuelTypes.all { BrusselsSubFuelTypes.containedValues().contains(it) },
                    heatSystemTypes.all { BrusselsExhaustSharingTypes.extendedValues().contains(it) },
                    fuelTypes.withIndex().all { (i, fuel) ->
                        !BrusselsSubFuelTypes.gasValues().contains(fuel)
                                || gasTypes.getOrNull(i)?.let { GasType.containedValues().contains(it) } ?: true
                    }
                ).all { it }
            ) {
                // The gate above treats a gas fuel with no `gasTypes` entry as complete, because
                // `getOrNull` returns null and the elvis operator yields true. The identifier
                // itself is flagged when blank after a press, or when the server answered
                // USER_NOT_ACTIVATED.
                val identifierError = (check && technicianIdentifier.isBlank())
                        || errors.any { it.first == BrusselsResponse.USER_NOT_ACTIVATED }
                OutlinedTextField(
                        value = technicianIdentifier,
                        onValueChange = { onIdentifierChanged(it) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("") },
                        trailingIcon = {
                            TrailingInformation(
                                validating,
                                errors,
                                listOf(BrusselsResponse.USER_NOT_ACTIVATED, BrusselsResponse.OK)
                            )
                        },
                        isError = identifierError,
                        singleLine = true,
                        maxLines = 1
                )
            }


            // Every press turns on client-side field errors, even while a request is already
            // running.
            Button(
                    onClick = {
                        check = true
                        if (!validating) {
                            // Set before the call so a second tap during the request does nothing.
                            validating = true
                            // Sends the identifier, control type, fuel list and heating system
                            // with the context. The trailing lambda clears `validating` once the
                            // view model is done, which makes the button usable again.
                            vm.validate(technicianIdentifier, controlType, fuelTypes, heatingSystem, context) {
                                validating = false
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()

            ) {
                Text(stringResource(R.string.address_warning_important_changes))
            }


            // Lists each remaining response once, leaving out the three that are already shown as
            // icons on fields. Two entries with the same response but different indexes give one
            // message.
            errors.distinctBy { it.first }.filterNot {
                listOf(
                    BrusselsResponse.USER_NOT_ACTIVATED,
                    BrusselsResponse.OK,
                    BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION
                ).contains(it.first)
            }.forEach {
                Text(
                    it.first.localizedMessage,
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }

            // Activation help appears only while the server reports the identifier as not
            // activated.
            if (errors.any { it.first == BrusselsResponse.USER_NOT_ACTIVATED }) {
                // This scope exists only while this branch is composed, so its coroutines are
                // cancelled once the error goes away.
                val activationScope = rememberCoroutineScope()
                Spacer(Modifier.height(8.dp))
                // Opens the URL from `getCallbackURL` in a viewer only if it starts with "http". A
                // thrown error or a null or other value leaves the tap without visible effect.
                TextButton(onClick = {
                    activationScope.launch {
                        // The server answers with the link where the technician activates the account.
                        runCatching { vm.getCallbackURL(technicianIdentifier) }.getOrNull()
                            ?.takeIf { it.startsWith("http") }
                            ?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                    }
                }) {
                    Text("")
                }
                Spacer(Modifier.height(8.dp))
                // Makes the same request but drops the result; any failure is swallowed by
                // `runCatching`.
                TextButton(onClick = {
                    activationScope.launch {
                        // Asking again makes the server send the activation anew.
                        runCatching { vm.getCallbackURL(technicianIdentifier) }
                    }
                }) {
                    Text("")
                }
            }

            // Gap that separates the form from the warning caption below it.
            Spacer(modifier = Modifier.height(32.dp))

            Text(
                stringResource(R.string.address_warning_important_changes),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )


        }

        // Only service errors: offer to continue without validation
        val deferrentErrors = errors.distinctBy { it.first }
        // Shown only when all entries share one response and that response is a service error.
        // [(API_UNAVAILABLE, null), (API_UNAVAILABLE, 2)] shows the dialog; adding any other
        // response, or an empty list, does not.
        if(deferrentErrors.size == 1
                && errors.all { listOf(BrusselsResponse.API_UNAVAILABLE, BrusselsResponse.API_ERROR_SERVER, BrusselsResponse.API_ERROR_CLIENT, BrusselsResponse.UNKNOWN).contains(it.first) }) {
            // `onDismissRequest` does nothing, so the dialog stays up until the confirm button is
            // used or the error list changes.
            AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            Timber.d("CertificateViews alertConfirm")
                            scope.launch {
                                // Calls the argument-less `validate` on the view model, then
                                // reports null right away to signal that the user continues
                                // without a validation result.
                                vm.validate()
                            }
                            onValidated(null)
                        }) { Text("") }
                    },
                    text = { Text(errors.firstOrNull()?.first?.localizedMessage ?: "") }
            )
        }

    }


}

/**
 * Flanders form with one value per field. It uses the same view model type and the same
 * `BrusselsResponse` list as the Brussels form. Fuel, sub fuel and gas type come in as plain
 * integers, and edits go out through the matching callbacks.
 */
@Composable
fun CertificateFlanders(
    modifier: Modifier = Modifier,
    technicianIdentifier: String,
    fuelType: Int,
    subFuelType: Int,
    gasType: Int,
    onIdentifierChanged: (String) -> Unit,
    onFuelTypeChanged: (Int) -> Unit,
    onSubFuelTypeChanged: (Int) -> Unit,
    onGasTypeChanged: (Int) -> Unit,
    onValidated: (Boolean?) -> Unit,
    vm: CertificateBrusselsViewModel = viewModel(factory = CertificateBrusselsVMFactory(
            AntelopeRepository())
    )
) {

    var validating by remember { mutableStateOf(false) }
    // Plays the same role as `check` in the Brussels form: field errors stay hidden until the
    // button is pressed.
    var hasChecked by remember { mutableStateOf(false) }
    val context = LocalContext.current

    val errors by vm.errors.collectAsState()
    // Same success rule and side effects as the Brussels form. A non-empty, all-OK error list
    // reports true on every recomposition.
    val isValid = errors.any() && errors.all { it.first == BrusselsResponse.OK }

    val scope = rememberCoroutineScope()

    if(isValid) {
        SideEffect { scope.launch {
            vm.validate()
        }}
        Timber.d("CertificateViews.onValidated($isValid) ")
        onValidated(isValid)
    }

    Column(
        modifier.padding(dimensionResource(id = R.dimen.activity_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // An approval mismatch from the server flags the fuel type as well as the identifier,
        // since either can cause it.
        val fuelTypeError = (hasChecked && !FuelTypes.containedValues().contains(fuelType))
                || errors.any { it.first == BrusselsResponse.FLANDERS_APPROVAL_MISMATCH }

        // Builds the choices from every `FuelTypes` entry, so a new entry appears here without
        // further changes.
        val fuelTypes = FuelTypes.values().map {
            it.value to stringResource(it.resourceId)
        }.toMap()

        SpinnerOutlinedTextField(
                value = fuelType,
                onValueChanged = { onFuelTypeChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("") },
                trailingIcon = {
                    TrailingInformation(
                        validating,
                        errors,
                        listOf(BrusselsResponse.FLANDERS_APPROVAL_MISMATCH, BrusselsResponse.OK)
                    )
                },
                isError = fuelTypeError,
                items = fuelTypes
        )

        // Gas needs a sub fuel and a gas type, solid needs only a sub fuel, and liquid needs no
        // further fields.
        if (fuelType == FuelTypes.GAS.value) {
            // Once checked, a sub fuel outside the gas subset is flagged, even if it is a valid
            // solid sub fuel left over from an earlier choice.
            val subFuelTypeError = hasChecked && !FlandersSubFuelTypes.gasValues().contains(subFuelType)
            SpinnerOutlinedTextField(
                    value = subFuelType,
                    onValueChanged = { onSubFuelTypeChanged(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("") },
                    isError = subFuelTypeError,
                    items = FlandersSubFuelTypes.gas().associate { fuel ->
                        fuel.value to stringResource(fuel.resourceId)
                    }
            )

            // The gas type is flagged when outside `GasType` after a press, or on an approval
            // mismatch.
            val gasTypeError = (hasChecked && !GasType.containedValues().contains(gasType))
                    || errors.any { it.first == BrusselsResponse.FLANDERS_APPROVAL_MISMATCH }
            SpinnerOutlinedTextField(
                    value = gasType,
                    onValueChanged = { onGasTypeChanged(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("") },
                    isError = gasTypeError,
                    items = mapOf(
                        GasType.NON_PREMIX.value to stringResource(R.string.gas_type_non_premix),
                        GasType.PREMIX.value to stringResource(R.string.gas_type_premix),
                        GasType.FAN_BURNER.value to stringResource(R.string.gas_type_fan_burner)
                    )
            )

        }
        else if (fuelType == FuelTypes.SOLID.value) {
            // The solid sub fuel is flagged when outside the solid subset.
            val subFuelTypeError = hasChecked && !FlandersSubFuelTypes.solidValues().contains(subFuelType)
            SpinnerOutlinedTextField(
                    value = subFuelType,
                    onValueChanged = { onSubFuelTypeChanged(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("") },
                    isError = subFuelTypeError,
                    items = FlandersSubFuelTypes.solid().associate { fuel ->
                        fuel.value to stringResource(fuel.resourceId)
                    }
            )
        }

        // The identifier and validation are only offered once the device fields are filled in
        if (listOf(
                !FuelTypes.containedValues().contains(fuelType),
                !FlandersSubFuelTypes.containedValues().contains(subFuelType) && fuelType != FuelTypes.LIQUID.value,
                !GasType.containedValues().contains(gasType) && fuelType == FuelTypes.GAS.value
            ).none { it }
        ) {
            // The gate above passes a liquid fuel whatever `subFuelType` holds, and checks the gas
            // type only for gas. The identifier is flagged when blank after a press, or on an
            // approval mismatch.
            val identifierError = (hasChecked && technicianIdentifier.isBlank())
                    || errors.any { it.first == BrusselsResponse.FLANDERS_APPROVAL_MISMATCH }
            OutlinedTextField(
                    value = technicianIdentifier,
                    onValueChange = { onIdentifierChanged(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("") },
                    trailingIcon = {
                        TrailingInformation(
                            validating,
                            errors,
                            listOf(BrusselsResponse.FLANDERS_APPROVAL_MISMATCH, BrusselsResponse.OK)
                        )
                    },
                    isError = identifierError,
                    singleLine = true,
                    maxLines = 1
                    )

            // Solid fuel never reaches the server. The result is decided on the spot from the sub
            // fuel and the identifier, and passed straight to `onValidated`.
            Button(onClick = {
                hasChecked = true
                if (fuelType == FuelTypes.SOLID.value) {
                    // Reports true only for a solid sub fuel with a non-blank identifier;
                    // otherwise it reports false.
                    onValidated(
                        FlandersSubFuelTypes.solidValues().contains(subFuelType)
                                && technicianIdentifier.isNotNullOrBlank()
                    )
                    return@Button
                }
                if (listOf(
                        technicianIdentifier.isBlank(),
                        !FuelTypes.containedValues().contains(fuelType),
                        !FlandersSubFuelTypes.containedValues().contains(subFuelType) && fuelType != FuelTypes.LIQUID.value,
                        !GasType.containedValues().contains(gasType) && fuelType == FuelTypes.GAS.value
                    ).any { it }
                ) {
                    // Repeats the gate's field checks and also requires a non-blank identifier. It
                    // warns with a toast instead of sending an incomplete request.
                    context.toast(context.getString(R.string.adpn_all_fields_mandatory))
                    return@Button
                }
                if(validating)
                    return@Button
                validating = true
                vm.validate(technicianIdentifier, fuelType, gasType, subFuelType, context) {
                    // The view model calls back when done, which clears the flag. Note the
                    // argument order for this overload: fuel type, then gas type, then sub fuel
                    // type.
                    validating = false
                }
            },
                modifier = Modifier.fillMaxWidth()) {
                Text("")
            }

            // Only OK is left out here, so an approval mismatch shows both as a field icon and as
            // a message line.
            errors.distinctBy { it.first }.filterNot {
                listOf(
                    BrusselsResponse.OK).contains(it.first)
            }.forEach {
                Text(
                    it.first.localizedMessage,
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }

            // A link to the approval page is offered when the server reports an approval mismatch
            // or a missing approval.
            if (errors.any {
                    listOf(
                        BrusselsResponse.FLANDERS_APPROVAL_MISMATCH,
                        BrusselsResponse.FLANDERS_APPROVAL_NON_EXISTENT
                    ).contains(it.first)
                }
            ) {
                // Only liquid and gas fuels have an approval page. Any other fuel gives null, so
                // no button is shown.
                val approvalUrl = if (fuelType == FuelTypes.LIQUID.value || fuelType == FuelTypes.GAS.value)
                    "https://www.vlaanderen.be/erkenning-als-technicus-vloeibare-brandstof-technicus-gasvormige-brandstof-of-technicus-verwarmingsaudit"
                else null
                approvalUrl?.let { url ->
                    val linkScope = rememberCoroutineScope()
                    // The activity is started from a coroutine on `Dispatchers.IO` rather than the
                    // main thread. The new-task flag is added to the intent.
                    TextButton(onClick = {
                        linkScope.launch(Dispatchers.IO) {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    }) { Text("") }
                }
            }
        }

        // Keeps the warning caption apart from the fields and messages above it.
        Spacer(modifier = Modifier.height(32.dp))

        Text(stringResource(R.string.address_warning_important_changes),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption)

        // Only service errors: offer to continue without validation
        if(errors.distinctBy { it.first }.size == 1
                && errors.all { listOf(BrusselsResponse.API_UNAVAILABLE, BrusselsResponse.API_ERROR_SERVER, BrusselsResponse.API_ERROR_CLIENT, BrusselsResponse.UNKNOWN).contains(it.first) }) {
            // Same rule as the Brussels dialog. It appears when all entries are one service error
            // response, and it cannot be dismissed from outside.
            AlertDialog(onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            Timber.d("CertificateViews alertConfirm")
                            scope.launch {
                                // Calls the argument-less `validate`, then reports null so the
                                // caller continues without a validation result.
                                vm.validate()
                            }
                            onValidated(null)
                        }) { Text("") }
                    },
                    text = { Text(errors.firstOrNull()?.first?.localizedMessage ?: "") })
        }
    }
}
