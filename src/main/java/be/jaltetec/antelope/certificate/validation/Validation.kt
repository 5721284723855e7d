/*
 * Two Compose screens that read and change a Certification in place. BrusselsValidation first
 * normalises boiler and measurement fields, then runs validation through the view model,
 * automatically at most once if asked. It shows the results grouped under sticky headers, or a
 * check mark that can close the screen on its own. TechnicianValidation keeps per-boiler fuel
 * type, subtype and gas type lists as Compose state and works out the technician identifier. Based
 * on the region code it shows the Flanders or Brussels form, whose callbacks write each edit to
 * the certificate first and then rebuild the state lists from it, so the certificate stays the
 * source of truth.
 */
package be.jaltetec.antelope.certificate.validation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.CertificateBrussels
import be.jaltetec.antelope.certificate.CertificateFlanders
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.FlandersSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.technician.Technician
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Validation panel for a certificate. onDismiss receives false from the button shown once the
 * certificate is validated, and true after an automatic success that had no results.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BrusselsValidation(
    modifier: Modifier = Modifier,
    certificate: Certification,
    repo: IAntelopeRepository,
    validateOnOpen: Boolean = false,
    model: BrusselsValidationViewModel = viewModel(
        factory = RepositoryFactory(
            repo
        )
    ),
    onDismiss: (Boolean) -> Unit
) {

    // Each result is a pair-like value whose first component is used below as the group key. The
    // list starts empty until the model emits.
    val results = model.results.collectAsState(initial = listOf())
    // While true, both buttons are disabled and the validate button shows a spinner.
    val validating = model.validating.collectAsState(initial = false)

    val context = LocalContext.current

    // normalise boiler and measurement values before validation
    certificate.ketels.forEach { boiler ->
        boiler.measurements.forEachIndexed { index, measurement ->
            if (measurement.order == 0) {
                // An order of 0 counts as unset and is replaced by the 1-based position, so the
                // third measurement with order 0 becomes 3. This loop runs on every recomposition
                // but is idempotent.
                measurement.order = index + 1
            }
            // The boiler-level changes sit inside the measurement loop, so they repeat once per
            // measurement and are skipped for a boiler with no measurements.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) { // liquid fuel: gas specific values do not apply
                // For liquid fuel, the gas-only fields are set to -1, the same value the gas
                // branch uses in place of 0.
                boiler.toestel?.recommendationGasH = -1
                boiler.toestel?.gasCategory = -1
                boiler.gasType = -1
            } else { // gas fuel or no fuel selected
                // does the boiler have a recommendation for type of gas
                if (boiler.toestel?.recommendationGasH == 0) {
                    // Only 0 is rewritten to -1; any other recommendation value is kept.
                    boiler.toestel?.recommendationGasH = -1
                }
                // does the boiler have a gas category
                if (boiler.toestel?.gasCategory == 0) {
                    // Same 0 to -1 rewrite for the gas category. After this block the
                    // measurement's smoke index is cleared for every non-liquid boiler, including
                    // boilers with no fuel.
                    boiler.toestel?.gasCategory = -1
                }
                // smoke index only applies to liquid fuel
                measurement.rookIndex = null
            }
            // The heat release is cleared to -1 only when it is both optional for this control
            // type and not correct. Where it is mandatory, the entered value is kept as is.
            if (!boiler.isHeatReleaseMandatory(certificate.typeControle)) {
                if (!boiler.isHeatReleaseCorrect()) {
                    boiler.warmteAfgifte = -1
                }
            }
        }
    }

    // Reassigned after normalising on each recomposition, so apiBoilers reflects the adjusted
    // boilers.
    certificate.apiBoilers = certificate.ketels

    Timber.d("Validation.BrusselsValidation(validateOnOpen=${validateOnOpen}) - validating[${validating.value}] - counter[${model.counter}] - validated[${certificate.validated}]")
    // SideEffect runs after every successful composition. The flag is set before calling validate,
    // so later recompositions cannot start a second automatic run, even after that run finishes.
    SideEffect {
        if (validateOnOpen && !validating.value && !model.autoValidationHappened && !certificate.validated) {
            model.autoValidationHappened = true
            model.validate(context, certificate)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Shown only for an already validated certificate. It closes the panel with false and
            // is disabled during validation.
            if (certificate.validated) {
                Button(
                    onClick = {
                        onDismiss(false)
                    },
                    enabled = !validating.value,
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .padding(end = 8.dp),
                ) {
                }
            }
            // Manual validation is possible at any time a run is not in progress, including on an
            // already validated certificate.
            Button(
                onClick = {
                    model.validate(context, certificate)
                },
                enabled = !validating.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
            ) {
                // validate certificate
                Text(stringResource(id = R.string.certificate_validate_certificate))
                if (validating.value) {
                    CircularProgressIndicator()
                }
            }
        }
        // Non-empty results take priority. Otherwise the success view appears when a run has
        // finished with nothing reported (counter above 0 and not validating) or the certificate
        // was already validated.
        if (results.value.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                // groupBy keeps the order in which keys first appear. For example, results (A,x),
                // (B,y), (A,z) give header A with x and z, then header B with y.
                results.value.groupBy { result -> result.first }.forEach { group ->
                    stickyHeader {
                        // ValidationEntryHeader returns a composable function, which is invoked
                        // with the current lazy item scope.
                        ValidationEntryHeader(group)(this)
                    }
                    items(group.value.size) { index ->
                        ItemContent(group.value)(this, index)
                    }
                }
            }
        } else if ((model.counter > 0 && !validating.value) || certificate.validated ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp)
                )

                // The automatic success path applies only when the certificate was not validated
                // before.
                if (!certificate.validated) {
                    // only when certification was not validated yet!
                    Text(stringResource(R.string.validation_ok_auto))

                    // The constant key makes this effect start once while the branch stays
                    // composed. Counter is zeroed before the 2250 ms wait, and onDismiss(true)
                    // fires only if the effect has not left composition by then, since leaving
                    // cancels it.
                    LaunchedEffect(true) {
                        model.counter = 0
                        delay(2250)
                        onDismiss(true)
                    }
                } else {
                    Text(stringResource(R.string.validation_ok))
                }
            }
        }
    }
}

/**
 * Technician and fuel section of a certificate. It chooses the Flanders form for "V" and the
 * Brussels form for "B", and renders nothing for any other region.
 */
@Composable
fun TechnicianValidation(
    modifier: Modifier,
    certificate: Certification,
    validated: Boolean?,
    technician: Technician?,
    onControlTypeChanged: (Int) -> Unit,
    onTechnicianValidated: (Boolean?) -> Unit,
) {

    // Snapshot lists with one entry per boiler, where a missing fuel shows as 0. Because remember
    // has no keys, these lists only change when a callback below rebuilds them from
    // certificate.ketels.
    val fuelTypes = remember { mutableStateOf(certificate.ketels.map { it.fuel?.type ?: 0 }) }
    val fuelSubTypes =
        remember { mutableStateOf(certificate.ketels.map { it.fuel?.subType ?: 0 }) }
    // Unlike the later rebuilds, this initial list maps gasType without a 0 default.
    val gasTypes = remember { mutableStateOf(certificate.ketels.map { it.gasType }) }
    val selectedTechnician = remember { mutableStateOf<Technician?>(technician) }

    // A non-blank stored identifier wins. Otherwise the number is derived from the technician
    // using the first boiler's fuel and gas types (0 when there are no boilers) and the region.
    val identifier = remember {
        mutableStateOf(
            if (certificate.technicianIdentifier.isNullOrBlank())
                technician?.getAppropriateNumber(
                    fuelTypes.value.firstOrNull() ?: 0,
                    gasTypes.value.firstOrNull() ?: 0,
                    certificate.gewest
                )
            else
                certificate.technicianIdentifier
        )
    }

    // selectedTechnician starts as the technician parameter, so this runs only when the technician
    // was null at first composition and arrives later while no identifier exists. Setting
    // selectedTechnician makes the guard false afterwards, so the state write in composition does
    // not loop.
    if (technician != null && selectedTechnician.value == null && identifier.value.isNullOrBlank()) {
        selectedTechnician.value = technician
        identifier.value =
            if (certificate.technicianIdentifier.isNullOrBlank())
                selectedTechnician.value?.getAppropriateNumber(
                    fuelTypes.value.firstOrNull() ?: 0,
                    gasTypes.value.firstOrNull() ?: 0,
                    certificate.gewest
                )
            else
                certificate.technicianIdentifier
    }

    // The callbacks are passed positionally, so their order must match the parameters of
    // CertificateFlanders.
    if (certificate.gewest == "V") { // fire certificate FLANDERS
        CertificateFlanders(
            modifier,
            identifier.value ?: "",
            fuelTypes.value.firstOrNull() ?: 0,
            fuelSubTypes.value.firstOrNull() ?: 0,
            gasTypes.value.firstOrNull() ?: 0,
            remember(certificate) {
                { value ->
                    certificate.handtekeningInformatie?.erkenningNummer = value
                    // A typed identifier is written to the signature info, the certificate and the
                    // displayed state together.
                    certificate.technicianIdentifier = value
                    identifier.value = value
                }
            },
            remember(certificate, technician, onTechnicianValidated) {
                { value ->
                    // wijzig brandstof type
                    certificate.ketels.forEach { boiler -> boiler.fuel?.type = value }
                    // The new fuel type is applied to every boiler. Boilers without a Fuel object
                    // are skipped and still read as 0.
                    fuelTypes.value = certificate.ketels.map { it.fuel?.type ?: 0 }

                    // The number is re-derived for the new fuel type. With no technician this
                    // clears the identifier to null, which is shown as an empty string.
                    certificate.handtekeningInformatie?.erkenningNummer =
                        technician?.getAppropriateNumber(
                            fuelTypes.value.firstOrNull() ?: 0,
                            gasTypes.value.firstOrNull() ?: 0,
                            "V"
                        )
                    certificate.technicianIdentifier =
                        certificate.handtekeningInformatie?.erkenningNummer
                    identifier.value = certificate.handtekeningInformatie?.erkenningNummer

                    // Choosing solid fuel while the first subtype is already a solid one marks the
                    // technician as validated. This path never sets the flag back to false.
                    if (value == FuelTypes.SOLID.value) {
                        if (FlandersSubFuelTypes.solidValues()
                                .contains(fuelSubTypes.value.firstOrNull())
                        ) {
                            certificate.technicianValidated = true
                            onTechnicianValidated(true)
                        }
                    }

                }
            },
            remember(certificate, onTechnicianValidated) {
                { value ->
                    // wijzig brandstof subtype
                    certificate.ketels.forEach { boiler -> boiler.fuel?.subType = value }
                    // The list is rebuilt from the certificate so that boilers without a Fuel keep
                    // showing 0.
                    fuelSubTypes.value = certificate.ketels.map { it.fuel?.subType ?: 0 }

                    // This is the same solid-fuel auto-validation as for a type change, here
                    // triggered by the subtype.
                    if (fuelTypes.value.firstOrNull() == FuelTypes.SOLID.value) {
                        if (FlandersSubFuelTypes.solidValues().contains(value)) {
                            certificate.technicianValidated = true
                            onTechnicianValidated(true)
                        }
                    }

                }
            },
            remember(certificate, technician) {
                { gas ->

                    certificate.ketels.forEach { it.gasType = gas }
                    // A gas type change can change which technician number applies, so the
                    // identifier is re-derived below.
                    gasTypes.value = certificate.ketels.map { it.gasType ?: 0 }

                    certificate.handtekeningInformatie?.erkenningNummer =
                        technician?.getAppropriateNumber(
                            fuelTypes.value.firstOrNull() ?: 0,
                            gasTypes.value.firstOrNull() ?: 0,
                            "V"
                        )
                    certificate.technicianIdentifier =
                        certificate.handtekeningInformatie?.erkenningNummer
                    identifier.value = certificate.handtekeningInformatie?.erkenningNummer
                }
            },
            remember(certificate, technician, onTechnicianValidated) {
                { checked ->
                    certificate.technicianIdentifier = identifier.value
                    // The checkbox stores the current identifier and the flag, and records the
                    // link on the technician for the first boiler's fuel and gas type in Flanders.
                    certificate.technicianValidated = checked
                    technician?.setAppropriateLinked(
                        fuelTypes.value.firstOrNull() ?: 0,
                        gasTypes.value.firstOrNull() ?: 0,
                        "V",
                        checked
                    )
                    onTechnicianValidated(checked)
                }
            },
        )
    } else if (certificate.gewest == "B") { // fire certificate BRUSSELS

        // Brussels-only state, taken once from the certificate. The heating system is read from
        // the first boiler, or 0 when there are none.
        val verwarmingsSysteem =
            remember { mutableStateOf(certificate.ketels.firstOrNull()?.verwarmingsSysteem ?: 0) }
        // The boiler count is kept as text, so a blank field can stay blank while the certificate
        // stores 0.
        val aantalKetels = remember { mutableStateOf(certificate.aantalKetels.toString()) }
        val typeControle = remember { mutableStateOf(certificate.typeControle) }
        val dischargeChannel =
            remember { mutableStateOf(certificate.ketels.map { it.dischargeChannelCombustionGasses }) }


        CertificateBrussels(
            modifier,
            identifier.value ?: "",
            typeControle.value,
            fuelSubTypes.value,
            dischargeChannel.value,
            gasTypes.value,
            aantalKetels.value,
            verwarmingsSysteem.value,
            remember(certificate, technician, onControlTypeChanged) {
                { type ->
                    Timber.d("CertificateInfo.onControlTypeChanged($type)")
                    // wanneer er wordt gwijzigd van soort controle dan nog even resetten van erkenningsnummer
                    if (type != certificate.typeControle) {
                        // The identifier is reset only on an actual change of control type. It is
                        // then overwritten right away with the technician's Brussels number, or
                        // null when there is no technician.
                        certificate.typeControle = type
                        typeControle.value = type
                        certificate.technicianIdentifier = null
                        identifier.value = ""
                    }

                    certificate.handtekeningInformatie?.erkenningNummer =
                        technician?.brusselsIdentificationNumber
                    certificate.technicianIdentifier =
                        certificate.handtekeningInformatie?.erkenningNummer
                    identifier.value = certificate.handtekeningInformatie?.erkenningNummer

                    // The parent is told only after the certificate and the local state are
                    // updated.
                    onControlTypeChanged(type)
                }
            },
            remember(certificate) {
                { value ->
                    // wijzig verwarmings systeem
                    certificate.ketels.forEach { ketel ->
                        ketel.verwarmingsSysteem = value
                    }
                    // The heating system is applied to every boiler, but only this single value is
                    // tracked.
                    verwarmingsSysteem.value = value
                }
            },
            remember(certificate) {
                { value ->
                    certificate.technicianIdentifier = value
                    // A typed identifier updates only technicianIdentifier, not the signature
                    // info.
                    identifier.value = value
                }
            },
            remember(certificate, technician) {
                { nr, value ->
                    // wijzig fuel type
                    certificate.ketels[nr].fuel?.subType = value
                    // The subtype decides the fuel type: a gas subtype sets GAS, a liquid subtype
                    // sets LIQUID, and any other subtype leaves the type as it was. nr must be a
                    // valid index into ketels.
                    if (BrusselsSubFuelTypes.gasValues().contains(value)) {
                        certificate.ketels[nr].fuel?.type = FuelTypes.GAS.value
                    } else if (BrusselsSubFuelTypes.liquidValues().contains(value)) {
                        certificate.ketels[nr].fuel?.type = FuelTypes.LIQUID.value
                    }
                    // Both lists are rebuilt because a subtype change can also change the type.
                    fuelTypes.value = certificate.ketels.map { it.fuel?.type ?: 0 }
                    fuelSubTypes.value = certificate.ketels.map { it.fuel?.subType ?: 0 }

                    certificate.handtekeningInformatie?.erkenningNummer =
                        technician?.brusselsIdentificationNumber
                    certificate.technicianIdentifier =
                        certificate.handtekeningInformatie?.erkenningNummer
                    identifier.value = certificate.handtekeningInformatie?.erkenningNummer
                }
            },
            remember(certificate) {
                // A label allows an early return. A blank value is accepted as 0. "abc" maps to -1
                // and "-2" is negative, so both are rejected and the state is left untouched,
                // while "3" passes.
                setBoilerCount@{ value ->
                    if (value.isNotBlank()) {
                        // validate integer only
                        if ((value.toIntOrNull()
                                ?: -1) < 0
                        ) { // can be zero, but never negative
                            return@setBoilerCount
                        }
                    }
                    // This runs before resizing, so the loops below use the new count.
                    certificate.aantalKetels = value.toIntOrNull() ?: 0
                    aantalKetels.value = value

                    // add default ketels when delivery
                    if (certificate.typeControle == BrusselsCertificateControlTypes.DELIVERY_T2.value
                        || value.toIntOrNull() == 1
                    ) {
                        // remove bigger ketels... if any
                        while (certificate.aantalKetels < certificate.ketels.size) {
                            // The boiler list is resized only for the delivery control type or a
                            // count of 1, and always from the end. For example, count 2 with three
                            // boilers removes the last one. For other control types the count and
                            // list size may differ.
                            certificate.ketels.removeAt(certificate.ketels.size - 1)
                        }
                        while (certificate.aantalKetels > certificate.ketels.size) {
                            // Each new boiler receives the current list size, which is its
                            // position in the list.
                            certificate.ketels.add(Boiler(certificate.ketels.size))
                        }
                    }

                    // Every boiler gets a Fuel object, so the later fuel?.type and fuel?.subType
                    // writes are not skipped.
                    certificate.ketels.forEach {
                        if (it.fuel == null) {
                            it.fuel = Fuel()
                        }
                    }

                    // All lists are rebuilt because the number of boilers may have changed.
                    fuelTypes.value = certificate.ketels.map { it.fuel?.type ?: 0 }
                    fuelSubTypes.value = certificate.ketels.map { it.fuel?.subType ?: 0 }
                    dischargeChannel.value =
                        certificate.ketels.map { it.dischargeChannelCombustionGasses }
                    gasTypes.value = certificate.ketels.map { it.gasType ?: 0 }
                }
            },
            remember(certificate) {
                { nr, value ->
                    certificate.ketels[nr].dischargeChannelCombustionGasses = value
                    // Only the edited boiler changes, but the whole list is re-read so the state
                    // matches the certificate.
                    dischargeChannel.value =
                        certificate.ketels.map { it.dischargeChannelCombustionGasses }
                }
            },
            remember(certificate, technician) {
                { nr, value ->
                    certificate.ketels[nr].gasType = value

                    // The gas type is per boiler here, unlike in Flanders, where one value goes to
                    // all boilers.
                    gasTypes.value = certificate.ketels.map { it.gasType ?: 0 }

                    certificate.handtekeningInformatie?.erkenningNummer =
                        technician?.brusselsIdentificationNumber
                    certificate.technicianIdentifier =
                        certificate.handtekeningInformatie?.erkenningNummer
                    identifier.value = certificate.handtekeningInformatie?.erkenningNummer
                }
            },
            remember(certificate, onTechnicianValidated) {
                { value ->
                    certificate.technicianIdentifier = identifier.value
                    // Unlike the Flanders checkbox, this one records no technician link; it only
                    // stores the identifier and the flag and reports upward.
                    certificate.technicianValidated = value
                    onTechnicianValidated(value)
                }
            }
        )

    }
}
