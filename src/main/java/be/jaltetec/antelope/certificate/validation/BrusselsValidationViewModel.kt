/*
 * Sends a certificate to a remote validation call and turns each returned error key into a pair of
 * a section code and a localized message for display. The public method validate launches a
 * coroutine on the IO dispatcher that first changes the certificate in place. It fills in
 * placeholder signature data, resets an out-of-range start time, and clears or copies fields
 * depending on whether gewest is "B" or "V". It then passes the certificate to the repository,
 * maps every returned string through an exact-key table followed by substring checks, and
 * publishes the filtered list through results. Afterwards it removes the placeholder signature
 * values again, and validating reads true from the start of the run to its end.
 */
package be.jaltetec.antelope.certificate.validation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustTypes
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.getYears
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the repository used for the validation call and exposes progress and outcome as state
 * flows, so a screen can observe them while validate works in the background. Extending ViewModel
 * provides viewModelScope, which cancels the launched work when the view model is cleared. The
 * closing steps of validate sit at the end of that same coroutine, so they run only if the
 * coroutine reaches them.
 */
class BrusselsValidationViewModel(
    val repository: IAntelopeRepository,
) : ViewModel() {

    /**
     * Holds the latest outcome of validate as pairs of a section code and a message. Codes can be
     * a CertificatePart value, 0, or -1; -1 marks a response string that matched no known key, so
     * an unknown key "Foo" arrives as (-1, "Foo"). Each run replaces the whole list rather than
     * adding to it, so a collector sees only one run's findings. The list starts empty, so
     * observers see no findings before the first run.
     */
    val results: MutableStateFlow<List<Pair<Int, String>>> =
        MutableStateFlow(emptyList())
    /**
     * Reads true from the first step of a validate run until its last step. Each call emits on its
     * own. When calls overlap, the value reflects whichever call emitted most recently, and the
     * first call to finish sets it to false even if another call is still running.
     */
    val validating: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var autoValidationHappened: Boolean = false
    /**
     * Counts validate runs. Each run raises it by one before the outcome is known, and only a run
     * whose repository call returns null sets it back to 0. This class only changes it and never
     * reads it. For example, three runs with responses leave it at 3, and a fourth run without a
     * response leaves it at 0.
     */
    var counter = 0

    /**
     * Validates certificate asynchronously and returns at once, so the outcome arrives only
     * through results and validating. context is used only to resolve string resources for the
     * messages. The certificate object is changed in place. Some changes are undone after the
     * call: the customer signature placeholder and the signer name marker. Others stay on the
     * object after the run: a reset uurBegin, the copied erkenningNummer, cleared ventilation
     * supply values and a cleared opleveringsInformatie. A caller that keeps using the certificate
     * should expect these lasting edits.
     */
    fun validate(context: Context, certificate: Certification) {
        // Runs the whole body on the IO dispatcher, so the repository call does not execute on the
        // main thread. StateFlow emission can be done from any thread, so the flows are updated
        // here directly without switching back.
        viewModelScope.launch(Dispatchers.IO) {
            // Raised before any other step, so an observer can show progress for the whole run,
            // including the in-place edits and the remote call.
            validating.emit(true)
            counter++

            certificate.handtekeningInformatie?.let {
                // Replaces a missing or blank customer signature with a fixed placeholder string,
                // so the certificate reaches the validation call with a non-blank value. After the
                // call, the same literal is compared and, if still present, removed. The string
                // here and the one in the restore step must therefore stay identical. If
                // handtekeningInformatie is null, the whole let block is skipped and no
                // placeholder is set.
                if (it.handtekeningKlant.isNullOrBlank()) it.handtekeningKlant = "R0lGODlhAQABAAD/ACwAAAAAAQABAAACADs="
                // Converts the start time with the toDate and getYears extensions. The chain
                // yields null when uurBegin is null or when toDate returns null, because each step
                // is a safe call.
                val year = it.uurBegin?.toDate()?.getYears()
                // Replaces a missing start time, or one whose getYears value lies outside 1900
                // through 2100 inclusive, with the current instant. For example, 1899 and 2101 are
                // reset, while 1900 and 2100 are kept. Unlike the signature placeholder, this
                // replacement is not undone after the call and stays on the certificate.
                if (year == null || year !in 1900..2100) it.uurBegin = RealmInstant.now()
            }
            // Prepares the certificate by region, keyed on gewest. Only the exact strings "B" and
            // "V" have branches. Any other value skips both and goes straight to the signer name
            // check, which applies to every region.
            when (certificate.gewest) {
                "B" -> {
                    // In the "B" branch, copies technicianIdentifier into erkenningNummer on every
                    // run, overwriting whatever erkenningNummer held before. With a safe-call
                    // assignment, Kotlin skips the right-hand side when the receiver is null, so a
                    // null handtekeningInformatie means technicianIdentifier is not even read.
                    certificate.handtekeningInformatie?.erkenningNummer = certificate.technicianIdentifier
                    // Clear ventilation supply values that are not mandatory for a boiler's exhaust type
                    val controlInformation = certificate.controlInformation
                    // The ventilation supply values exist once on controlInformation and are
                    // shared by all boilers, yet the check runs per boiler. So one boiler whose
                    // exhaust type makes a value non-mandatory is enough to clear it. For example,
                    // with two boilers where only the second boiler's type makes
                    // ventilationSupply150 mandatory, the first iteration clears it and the second
                    // finds it already null. With an empty ketels, the body never runs and both
                    // values are kept.
                    for (boiler in certificate.ketels) {
                        // Clears the value only when three conditions all hold: control
                        // information exists, the exhaust type looked up from the boiler's
                        // stooktoestel does not make the 150 value mandatory, and a value is
                        // present. The && chain stops at the first false condition, so a null
                        // controlInformation skips the BrusselsExhaustTypes lookup entirely.
                        if (controlInformation != null &&
                            !controlInformation.isVentilationSupply150Mandatory(BrusselsExhaustTypes.get(boiler.stooktoestel)) &&
                            controlInformation.ventilationSupply150 != null
                        ) {
                            // The clear happens on the certificate itself and is not restored
                            // after validation, so the entered value is gone once the run
                            // finishes.
                            controlInformation.ventilationSupply150 = null
                        }
                        // Applies the same rule to ventilationSupply50, independently of the 150
                        // value. A boiler type may make one value mandatory and not the other, so
                        // one iteration may clear either, both or neither. The exhaust type is
                        // looked up again here rather than reused from the previous condition.
                        if (controlInformation != null &&
                            !controlInformation.isVentilationSupply50Mandatory(BrusselsExhaustTypes.get(boiler.stooktoestel)) &&
                            controlInformation.ventilationSupply50 != null
                        ) {
                            // Like the 150 value, this clear persists after the run, even if the
                            // validation call later fails or returns nothing.
                            controlInformation.ventilationSupply50 = null
                        }
                    }
                }

                "V" -> {
                    // In the "V" branch, a certificate for which isInstallation returns false
                    // loses its opleveringsInformatie entirely, and this edit is kept after the
                    // run. When isInstallation returns true, the field is left untouched.
                    if (!certificate.isInstallation()) certificate.opleveringsInformatie = null
                    if (certificate.handtekeningInformatie?.erkenningNummer.isNullOrBlank()) {
                    }
                }
            }

            // Puts a fixed marker text into a missing or blank signer name before the call,
            // whatever the region. If handtekeningInformatie itself is null, isNullOrBlank on the
            // null chain is true, so the block is entered, but the safe-call assignment then has
            // no receiver and does nothing.
            if (certificate.handtekeningInformatie?.naamOndertekenaar.isNullOrBlank()) {
                // The marker must match the literal in the restore step after the call exactly. If
                // only one of the two changes, the marker stays on the certificate after the run.
                certificate.handtekeningInformatie?.naamOndertekenaar = "please validate me"
            }

            // This is the only remote step: the repository receives the patched certificate and
            // returns a collection of strings or null. A null result produces the single
            // api_response_too_slow message below, while an empty collection yields an empty
            // results list. Nothing here catches an exception from this call, so if it throws, the
            // restore steps and the final validating emit are not reached.
            val response = repository.validateCertificate(certificate)
            // For a non-null response, every string is mapped to a pair, the count is logged,
            // blank messages are filtered out, and what remains is published.
            if (response != null) {
                // Only the filtered list is emitted, after the map, also and filter steps. The
                // emit replaces the StateFlow value, so the previous run's findings are dropped
                // even when this run has none. StateFlow skips values equal to its current one, so
                // two runs with identical findings notify collectors once. Duplicate strings in
                // the response are not merged: two identical keys give two identical pairs.
                results.emit(
                    response
                        .map {
                            // Keys are matched exactly, including spaces and case, so they must
                            // stay identical to the server text. Several keys intentionally share
                            // one message, for example the four efficiency keys. Each code is
                            // the CertificatePart value of the key, or 0 for a general error.
                            // Keys not listed fall through to the substring checks in else.
                            when (it) {
                                "Signatory" -> Pair(
                                    CertificatePart.SIGNATURE.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.signature_name),
                                    )
                                )

                                "Signature" -> Pair(
                                    CertificatePart.SIGNATURE.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.signature_signer),
                                    )
                                )

                                "RegistrationNumber" -> Pair(
                                    CertificatePart.SIGNATURE.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.signature_approval_number),
                                    )
                                )

                                "TempNet limits" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_nett_limits)
                                )

                                "PhoneNumber Length" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(R.string.validation_phone)
                                )

                                "Email Length" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(R.string.validation_mail)
                                )

                                "MeasurementsType Final null" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_measurements_final_skipped)
                                )

                                "MeasurementsType both Final and Initial null" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_measurements_final_initial)
                                )

                                "LargeModulating, LargeNonModulating en Small null" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_measurements_skipped)
                                )

                                "Content CombustionEfficiency impossible" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(R.string.validation_construction_year)
                                )

                                "ConstructionYear & ConstructionPeriod" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(R.string.validation_construction_year)
                                )

                                "Content CombustionEfficiency55" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_efficiency)
                                )

                                "Content CombustionEfficiency85" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_efficiency)
                                )

                                "Content CombustionEfficiency88" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_efficiency)
                                )

                                "Content CombustionEfficiency90" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_efficiency)
                                )

                                "TestUpload failed" -> Pair(
                                    0,
                                    context.getString(R.string.validation_test_upload)
                                )

                                "Unknown error" -> Pair(
                                    0,
                                    context.getString(R.string.brussels_response_unknown)
                                )

                                "DimensioningResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_dimensioning_boilers),
                                    )
                                )

                                "EvaluationDimension" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.evaluation_sizing_title)
                                    )
                                )

                                "EnergyResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1),
                                    )
                                )

                                "Content CO Result" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_co_concentration)
                                )

                                "Content Fuel" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_energy_content,
                                        context.getString(R.string.li_ext1),
                                    )
                                )

                                "Content Thermal" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_energy_content,
                                        context.getString(R.string.li_ext1_q2),
                                    )
                                )

                                "Content ThermalHotWater" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_energy_content,
                                        context.getString(R.string.li_ext1_q3),
                                    )
                                )

                                "Content AutomaticMeter" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_energy_content,
                                        context.getString(R.string.li_ext1_q6),
                                    )
                                )

                                "Content HeatingHotWaterEnergy" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_energy_content,
                                        context.getString(R.string.li_ext1_q7),
                                    )
                                )

                                "Content PilotFlame" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(R.string.validation_pilot_flame)
                                )

                                "SmokeIndex" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_smoke_index)
                                )

                                "Content SmokeIndex" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_smoke_index_content)
                                )

                                "Sharing" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.exhaust_duct),
                                    )
                                )

                                "Deviation" -> Pair(
                                    CertificatePart.CONFORMITY.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.conformity_brussels_requirements),
                                    )
                                )

                                "DeviationMatchReality" -> Pair(
                                    CertificatePart.CONFORMITY.value,
                                    context.getString(R.string.validation_derogation_reality)
                                )

                                "Content Compliant" -> Pair(
                                    CertificatePart.CONFORMITY.value,
                                    context.getString(R.string.validation_requirements_met)
                                )

                                "NonComplianceDescription" -> Pair(
                                    CertificatePart.CONFORMITY.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.conformity_complied_no),
                                    )
                                )

                                "Content RegulationModulation SlidingRegulation Result" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(R.string.validation_water_temperature_control)
                                )

                                "Content RegulationModulation AntiFreeze Result" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(R.string.validation_anti_freeze_condensation)
                                )

                                "Content RegulationModulation Management Result" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(R.string.validation_management_pumps)
                                )

                                "Content RegulationModulation PowerModulation Result" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(R.string.validation_power_modulation)
                                )

                                "Content DimensioningNote Result" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(R.string.validation_dimensioning_note)
                                )

                                "Content Isolation Result" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(R.string.validation_insulation)
                                )

                                "ConcCO" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.measurement_co),
                                    )
                                )

                                "ExhaustPressure" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_exhaust_pressure)
                                )

                                "CertificateType" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.address_label_certification_type),
                                    )
                                )

                                "OwnerTypeProperty" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.address_label_capacity),
                                    )
                                )

                                "Part" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.address_epb_reference),
                                    )
                                )

                                "Floor" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.address_floor)
                                    )
                                )

                                "VisitDate" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.address_hint_date),
                                    )
                                )

                                "CertificateReasonPeriodiekValue" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.validation_control_reason),
                                    )
                                )

                                "CertificateReasonPeriodiek" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.validation_control_reason),
                                    )
                                )

                                "OtherReason" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.address_control_reason),
                                    )
                                )

                                "CertificateNumber Length Max" -> Pair(
                                    0,
                                    context.getString(R.string.validation_certificate_number)
                                )

                                "ValidateRegistrationNumber Failed" -> Pair(
                                    0,
                                    context.getString(R.string.validation_technician_number)
                                )

                                "BoilerCount" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(R.string.validation_boiler_count)
                                )

                                "EnterpriseName" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.address_company_name),
                                    )
                                )

                                "EnterpriseNumberLengthOutOfBounds" -> Pair(
                                    0,
                                    context.getString(R.string.enterprise_number_out_of_bounds)
                                )

                                "FloorContentNotValid" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(R.string.floor_must_be_a_value_between_2_and_99)
                                )

                                "PhoneNumberContentNotValid" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(R.string.phone_number_content_not_valid)
                                )

                                "OtherReason Length Max" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(R.string.validation_reason_other_length)
                                )

                                "OtherFuelNormal" -> Pair(
                                    CertificatePart.FUEL.value,
                                    context.getString(R.string.validation_fuel_type)
                                )

                                "FuelNormal Type" -> Pair(
                                    CertificatePart.FUEL.value,
                                    context.getString(R.string.validation_fuel_type)
                                )

                                "FuelNormal" -> Pair(
                                    CertificatePart.FUEL.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.fuel_label_fuel),
                                    )
                                )

                                "Type" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.water_heater_or_boiler),
                                    )
                                )

                                "ExhaustType" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_label_setup),
                                    )
                                )

                                "SerialNumber" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_hint_serial),
                                    )
                                )

                                "Technology" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_label_gas_type),
                                    )
                                )

                                "NominalPowerUtile" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(R.string.validation_nominal_power)
                                )

                                "Content ExhaustResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_exhaust_result)
                                )

                                "DepressionRequirementNOKExhaustPressureTooLow" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.impossible_requirements_exhaust_pressure_combination)
                                )

                                "ExhaustResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_ducts),
                                    )
                                )

                                "PowerModulationResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext4_q1),
                                    )
                                )

                                "Content PowerModulation" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(R.string.validation_power_modulation)
                                )

                                "DepressionResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_negative_pressure),
                                    )
                                )

                                "AccessiblePartsCondition" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_maintenance_accessible_parts),
                                    )
                                )

                                "BurnerCondition" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_maintenance_burner),
                                    )
                                )

                                "DeviceCondition" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_maintenance_device),
                                    )
                                )

                                "HeaterCondition" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_maintenance_heater),
                                    )
                                )

                                "InternalPartsCondition" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_maintenance_internal_parts),
                                    )
                                )

                                "Content ConcCO" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_conc_co)
                                )

                                "Content TypeB1" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_b1)
                                )

                                "Content SootClot" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_soot_cloth)
                                )

                                "CoMax" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_co_max)
                                )

                                "CoResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_co_ambient),
                                    )
                                )

                                "NextControlDate" -> Pair(
                                    CertificatePart.CONFORMITY.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.next_control_maintenance),
                                    )
                                )

                                "InspectionReportAvailable" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_inspection_report)
                                )

                                "Model" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_hint_type),
                                    )
                                )

                                "Modulation" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_label_number_heating),
                                    )
                                )

                                "ModulationStepCount" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_label_number_heating),
                                    )
                                )

                                "TypeB1Result" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_b1),
                                    )
                                )

                                "Usage" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.validation_heat_release_type),
                                    )
                                )

                                "BoilerIdentification" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_hint_identification),
                                    )
                                )

                                "CombustionEmissionResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_emissions),
                                    )
                                )

                                "DeviceIdentification" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_hint_identification),
                                    )
                                )

                                "Brand" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_hint_brand),
                                    )
                                )

                                "DeviceType1NominalPowerTooHigh" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(R.string.power_0_99)
                                )

                                "CombustionEfficiencyHi" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.measurement_eff_lower),
                                    )
                                )

                                "ConcCO2 & ConcO2" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_measurements_co2_o2)
                                )

                                "ConcO2 value" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_concentration_co2_value)
                                )

                                "HotWaterProductionTypeMandatory" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.evaluation_sww_connected),
                                    )
                                )

                                "HeatRecupResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_recovery),
                                    )
                                )

                                "GasPressureStagnationOutOfBounds" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.gas_pressure_stagnation_out_of_bounds)
                                )

                                "Content ElectricityConsumptionVentilation" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_energy_content,
                                        context.getString(R.string.li_ext1_q5),
                                    )
                                )

                                "Content HeatEmissionOtherBuildings" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_energy_content,
                                        context.getString(R.string.li_ext1_q4),
                                    )
                                )

                                "EnergyThermal" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1_q2),
                                    )
                                )

                                "IsolationResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext3),
                                    )
                                )

                                "ManagementResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext4_q5),
                                    )
                                )

                                "SlidingRegulationResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext4_q4),
                                    )
                                )

                                "NonIsolatedHeatAccessoriesCount" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.req_iso_q1_2),
                                    )
                                )

                                "EnergyAutomaticMeter" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1_q6),
                                    )
                                )

                                "EnergyHeatEmissionOtherBuildings" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1_q4),
                                    )
                                )

                                "SharedVentDeviceList" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_devices_collective),
                                    )
                                )

                                "LocalRegulationResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext4_q2),
                                    )
                                )

                                "AntiFreezeResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext4_q3),
                                    )
                                )

                                "AirWaterDistributionResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_distribution),
                                    )
                                )

                                "Logbook" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext2_q1),
                                    )
                                )

                                "SignatoryLengthOutOfBounds" -> Pair(
                                    CertificatePart.SIGNATURE.value,
                                    context.getString(R.string.signatory_out_of_bounds)
                                )

                                "AccountingResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_requirements_accountancy),
                                    )
                                )

                                "UnitCount" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(R.string.validation_peb_unit_count)
                                )

                                "StopProtocolShouldBeInitiated" -> Pair(
                                    CertificatePart.CONFORMITY.value,
                                    context.getString(R.string.stop_protocol_should_be_initiated)
                                )

                                "Content Evaluation" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(R.string.validation_yearly_usage)
                                )

                                "AnnualBurnerHours" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.evaluation_yearly_burner)
                                    )
                                )

                                "EnergyHeatingHotWaterEnergy" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1_q7),
                                    )
                                )

                                "EnergyElectricityConsumptionVentilation" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1_q5),
                                    )
                                )

                                "EnergyFuel" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1),
                                    )
                                )

                                "EnergyThermalHotWater" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext1_q3),
                                    )
                                )

                                "TempFlueGas" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.measurement_flue_temperature),
                                    )
                                )

                                "TempCombustionAir" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.measurement_ambient_temperature),
                                    )
                                )

                                "TempNet" -> Pair(CertificatePart.MEASUREMENTS.value, context.getString(R.string.validation_temp_nett))
                                "CertificateReasonOplevering" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.validation_delivery_reason),
                                    )
                                )

                                "CertificateReasonOpleveringValue" -> Pair(
                                    CertificatePart.ADDRESS.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.validation_delivery_reason),
                                    )
                                )

                                "MeasureOpeningResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_orifices),
                                    )
                                )

                                "VentilationResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_ventilation),
                                    )
                                )

                                "SafetyResult" -> Pair(
                                    CertificatePart.CONTROL_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.control_requirements_safety),
                                    )
                                )

                                "FlowRateVariationResult" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.li_ext4),
                                    )
                                )

                                "HeatSystemType" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.exhaust_duct),
                                    )
                                )

                                "HeatMultipleBuildingsMandatory" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.heating_system_number_buildings_connected),
                                    )
                                )

                                "HeatMultipleBuildingsCountOutOfBounds" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(R.string.building_amount_out_of_bounds)
                                )

                                "NonIsolatedPipeLength" -> Pair(
                                    CertificatePart.LAUNCH_INFORMATION.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.req_iso_q1_1),
                                    )
                                )

                                "SystemType" -> Pair(
                                    CertificatePart.BOILER.value,
                                    context.getString(
                                        R.string.validation_required,
                                        context.getString(R.string.device_label_heat_system),
                                    )
                                )

                                "MeasurementTime" -> Pair(
                                    CertificatePart.MEASUREMENTS.value,
                                    context.getString(R.string.validation_measurements_time)
                                )

                                else -> {
                                    // Handles strings without an exact key. The substring checks
                                    // run in order and the first match wins, so a string
                                    // containing both "Bad Request: " and a Translate marker is
                                    // treated as a bad request. Matching uses contains, so a
                                    // marker counts anywhere in the string, not only at its start.
                                    if (it.contains("Bad Request: ")) {
                                        // Removes every occurrence of the prefix and shows the
                                        // rest unchanged with code 0. For example, "Bad Request:
                                        // Floor missing" becomes (0, "Floor missing"). If nothing
                                        // follows the prefix, the text is empty and the filter
                                        // below drops the pair.
                                        Pair(0, it.replace("Bad Request: ", ""))
                                    } else if (it.contains("TranslateBrandstof ")) {
                                        // Any string containing "TranslateBrandstof" followed by a
                                        // space is reported under FUEL with the same message as
                                        // the exact key "FuelNormal". The trailing space matters:
                                        // "TranslateBrandstofX" does not match here and falls
                                        // through to the later checks.
                                        Pair(
                                            CertificatePart.FUEL.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.fuel_label_fuel),
                                            )
                                        )
                                    } else if (it.contains("TranslateGasType ")) {
                                        // Matches a marker with a trailing space and reports it
                                        // under BOILER with the gas type label, the same message
                                        // the exact key "Technology" produces.
                                        Pair(
                                            CertificatePart.BOILER.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.device_label_gas_type),
                                            )
                                        )
                                    } else if (it.contains("TranslateCondensatie ")) {
                                        // Matches a marker with a trailing space and reports it
                                        // under BOILER as a required condensation field. No exact
                                        // key in the table maps to this label.
                                        Pair(
                                            CertificatePart.BOILER.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.device_label_condensation),
                                            )
                                        )
                                    } else if (it.contains("TranslateStooktoestelConform ")) {
                                        // This is the first of the conformity markers, and it
                                        // carries a trailing space. The next two markers have
                                        // none, so for those any text directly after the marker
                                        // still matches.
                                        Pair(
                                            CertificatePart.CONFORMITY.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.conformity_boiler_conform),
                                            )
                                        )
                                    } else if (it.contains("TranslateRookgasafvoerkanaalConform")) {
                                        // Matches with no trailing space in the marker and reports
                                        // under CONFORMITY with the chimney label. Text that runs
                                        // straight on from the marker still matches.
                                        Pair(
                                            CertificatePart.CONFORMITY.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.conformity_chimney_conform),
                                            )
                                        )
                                    } else if (it.contains("TranslateStookplaatsConform")) {
                                        // Matches with no trailing space and reports under
                                        // CONFORMITY with the boiler room label.
                                        Pair(
                                            CertificatePart.CONFORMITY.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.conformity_boiler_room_conform),
                                            )
                                        )
                                    } else if (it.contains("TranslateVerbrandingscontrole")) {
                                        // This is the only branch in the whole mapping that uses
                                        // the DELIVERY section; no exact key in the table above
                                        // maps to it.
                                        Pair(
                                            CertificatePart.DELIVERY.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.delivery_flanders_tab2_combustion_add),
                                            )
                                        )
                                    } else if (it.contains("TranslateToestelWerkingGoed")) {
                                        // Reports under CONFORMITY with the works-good label. A
                                        // string containing both this marker and the next one is
                                        // caught here first.
                                        Pair(
                                            CertificatePart.CONFORMITY.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.conformity_works_good)
                                            )
                                        )
                                    } else if (it.contains("TranslateToestelWerkingVeili")) {
                                        // The marker ends partway through a word, so any string
                                        // containing these letters matches, whatever follows them.
                                        // It reports under CONFORMITY with the works-safely label.
                                        Pair(
                                            CertificatePart.CONFORMITY.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.conformity_works_safely)
                                            )
                                        )
                                    } else if (it.contains("TranslateWarmteAfgifte")) {
                                        // The plain and the "Bis" variant both contain
                                        // "TranslateWarmteAfgifte", so they share this branch and
                                        // the inner check tells them apart. The longer marker must
                                        // be tested first. Testing only the shorter one would send
                                        // the Bis strings to the boiler message.
                                        if (it.contains("TranslateWarmteAfgifteBis")) {
                                            // Handles the Bis variant: it is reported under
                                            // CONTROL_INFORMATION with the ci_heat_release label
                                            // instead of under BOILER.
                                            Pair(
                                                CertificatePart.CONTROL_INFORMATION.value,
                                                context.getString(
                                                    R.string.validation_required,
                                                    context.getString(R.string.ci_heat_release),
                                                )
                                            )
                                        } else {
                                            // Handles the plain variant: it is reported under
                                            // BOILER with the same heat release type label as the
                                            // exact key "Usage".
                                            Pair(
                                                CertificatePart.BOILER.value,
                                                context.getString(
                                                    R.string.validation_required,
                                                    context.getString(R.string.validation_heat_release_type),
                                                )
                                            )
                                        }
                                    } else if (it.contains("TranslateWarmteAfgifte")) {
                                        Pair(
                                            CertificatePart.BOILER.value,
                                            context.getString(
                                                R.string.validation_required,
                                                context.getString(R.string.validation_heat_release_type),
                                            )
                                        )
                                    } else {
                                        // Uses code -1 for a string that no rule recognized. Text
                                        // starting with "{" is replaced by an empty string, so the
                                        // filter below removes it; any other string is shown as
                                        // received. For example, "{\"a\":1}" is dropped, while
                                        // "Unexpected value" becomes (-1, "Unexpected value").
                                        Pair(-1, if (it.startsWith("{")) "" else it) //JSON is not valid
                                    }
                                }
                            }
                        }
                        .also {
                            // Logs the number of mapped pairs before filtering, so the count can
                            // exceed the number of entries emitted. For example, a response of two
                            // strings where one starts with "{" logs 2 but emits one pair.
                            Timber.d("BrusselsValidationViewModel.validate() = ${it.size}")
                        }
                        .filter { it.second.isNotBlank() }
                )
            } else {
                // When there is no response, results becomes a single general message with code 0,
                // replacing any findings from earlier runs.
                results.emit(
                    listOf(
                        Pair(
                            0,
                            context.getString(R.string.api_response_too_slow)
                        )
                    )
                )
                // Only this branch resets counter. A run that gets a response, even an empty one,
                // keeps the value raised at the start.
                counter = 0
            }
            // Removes the signature placeholder set before the call, using exact string equality.
            // A customer signature that had real content before the run never equals the
            // placeholder, so it is left alone.
            if (certificate.handtekeningInformatie?.handtekeningKlant == "R0lGODlhAQABAAD/ACwAAAAAAQABAAACADs=") {
                // Sets the field back to null, not to its earlier blank value. For example, an
                // empty string present before the run ends up as null after it.
                certificate.handtekeningInformatie?.handtekeningKlant = null
            }
            // Restores the signer name the same way. A blank name such as "  " before the run also
            // comes back as null rather than as the original blank text.
            if (certificate.handtekeningInformatie?.naamOndertekenaar == "please validate me") {
                certificate.handtekeningInformatie?.naamOndertekenaar = null
            }
            // Lowered only after results has been emitted and both placeholders are removed, so an
            // observer reacting to false already sees the new results and the restored signature
            // fields.
            validating.emit(false)
        }
    }
}
