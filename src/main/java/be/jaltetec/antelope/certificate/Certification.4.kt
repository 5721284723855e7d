package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.enums.YesNoNA
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.addMonths
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.isValid
import be.jaltetec.core.extensions.years
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.util.Date

// Used here, declared in other parts:
// val typeControle: Int
// val conformity: Conformity?
// val validated: Boolean
// val technicianValidated: Boolean?
// val addressValidated: Boolean?
// val controlReasonInstallation: Int
// val controlReasonMaintenance: Int
// val launchInformation: LaunchInfo?
// val controlInformation: ControlInformation?
// fun isAddressComplete(): Boolean
// fun isFuelComplete(): Boolean
// fun techAndAddressValid(): Boolean
// internal fun isComplete(withoutSignature: Boolean, checkShutdown: Boolean): Boolean
class Certification : RealmObject {
    @SerializedName("Datum")
    var date: RealmInstant? = RealmInstant.now()

    @SerializedName("RedenOpleveringAndere")
    var controlReasonInstallationOther: String? = null

    @SerializedName("RedenControleAndere")
    var controlReasonMaintenanceOther: String? = null

    @SerializedName("HandtekeningInformatie")
    var handtekeningInformatie: Signature? = null

    @SerializedName("InstallatieAdres")
    var installatieAdres: Address? = null

    @SerializedName("Region")
    var gewest: String = ""

    @SerializedName("RealmKetels")
    var ketels: RealmList<Boiler> = realmListOf()

    /**
     * The checks run in a fixed order (signed, technician, validated), so when several apply the
     * signed message wins. Null means no check refused.
     */
    fun checkValidations(checkSignature: Boolean, checkTechnician: Boolean, checkCertificate: Boolean): Int? {
        if (checkSignature && handtekeningInformatie?.isSigned() == true) return R.string.certificate_activity_open_impossible_signed
        if (checkTechnician && technicianValidated != true) return R.string.certificate_activity_open_impossible
        if (checkCertificate && validated) return R.string.certificate_activity_open_impossible_validated
        return null
    }

    /**
     * Returns null when the part may be opened, otherwise the string resource of the refusal
     * message. Several parts delegate to MEASUREMENTS or CERTIFICATE_VALIDATION, so changing those
     * branches changes theirs too.
     */
    fun canOpen(part: CertificatePart): Int? {
        // Wallonia skips every check below, so any part opens even when the certificate is signed
        // or validated.
        if (gewest == "W") return null

        // The region defaults to an empty string, so a certificate whose region was never set
        // cannot open any part.
        if(gewest.isNullOrBlank()) return R.string.certificate_activity_open_impossible

        return when (part) {
            CertificatePart.TECHNICIAN_VALIDATION -> {
                // Do not check if Technician is validated
                checkValidations(checkSignature = true, checkTechnician = false, checkCertificate = true)
            }

            CertificatePart.ADDRESS -> {
                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            CertificatePart.CONFORMITY -> {
                if (!isAddressComplete()) return R.string.certificate_activity_open_impossible

                canOpen(CertificatePart.MEASUREMENTS)
            }


            CertificatePart.CONTROL_INFORMATION -> {
                if (!isAddressComplete()) return R.string.certificate_activity_open_impossible

                canOpen(CertificatePart.MEASUREMENTS)
            }
            CertificatePart.LAUNCH_INFORMATION -> {
                if (!isAddressComplete()) return R.string.certificate_activity_open_impossible

                canOpen(CertificatePart.MEASUREMENTS)
            }

            CertificatePart.FUEL -> {
                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            CertificatePart.BOILER,
            CertificatePart.CLEAN,
            CertificatePart.DELIVERY,
            CertificatePart.DIAGNOSIS,
            CertificatePart.OPENINGS -> {
                if (!isFuelComplete()) return R.string.certificate_activity_open_impossible

                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            CertificatePart.MEASUREMENTS -> {
                if (!isFuelComplete()) return R.string.certificate_activity_open_impossible

                when (gewest) {
                    "B" -> {
                        // The control type must belong to the region's own list. Any other region
                        // is refused.
                        if (!BrusselsCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "V" -> {
                        if (!FlandersCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "W" -> {
                        if (!WalloniaCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    else -> {
                        return R.string.certificate_activity_open_impossible
                    }
                }

                // Every boiler needs a measurement count of "1" to "4" or "M". In Brussels it also
                // needs a device power, and a mandatory gas type must be correct.
                if (ketels.any {
                        it.numberOfMeasurements !in listOf("1", "2", "3", "4", "M") || (gewest == "B" && it.toestel?.vermogen.isNullOrBlank()) || (it.isGasTypeMandatory && !it.isGasTypeCorrect)

                    }) return R.string.certificate_activity_open_impossible

                // any() is false on an empty list, so a certificate with no boilers has to be
                // refused separately.
                if( ketels.isEmpty() ) return R.string.certificate_activity_open_impossible

                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            CertificatePart.MEASUREMENTS_ANALYSIS -> {
                if (!isFuelComplete()) return R.string.certificate_activity_open_impossible

                when (gewest) {
                    "B" -> {
                        if (!BrusselsCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "V" -> {
                        if (!FlandersCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    "W" -> {
                        if (!WalloniaCertificateControlTypes.containedValues().contains(typeControle)) return R.string.certificate_activity_open_impossible
                    }

                    else -> {
                        return R.string.certificate_activity_open_impossible
                    }
                }

                if (ketels.any { it.numberOfMeasurements !in listOf("1", "2", "3", "4", "M") || (gewest == "B" && it.toestel?.vermogen.isNullOrBlank()) || (it.isGasTypeMandatory && !it.isGasTypeCorrect) }) return R.string.certificate_activity_open_impossible

                if( ketels.isEmpty() ) return R.string.certificate_activity_open_impossible

                checkValidations(checkSignature = true, checkTechnician = true, checkCertificate = true)
            }

            CertificatePart.CERTIFICATE_VALIDATION -> {
                // check if certificate is not signed/validated
                if (handtekeningInformatie?.isSigned() == true) return null
                if (validated) return null

                // Completeness is judged without the signature and without the shutdown check,
                // because the signature is only taken after this part.
                if (!isComplete(withoutSignature = true, checkShutdown = false)) return R.string.certificate_activity_open_impossible

                // Signature and validated state are handled by the early returns above, so only
                // the technician is checked here.
                checkValidations(checkSignature = false, checkTechnician = true, checkCertificate = false)
            }

            CertificatePart.SIGNATURE -> {
                // Any refusal from the validation part becomes the generic message here; its
                // specific reason is not passed on.
                if (canOpen(CertificatePart.CERTIFICATE_VALIDATION) != null) return R.string.certificate_activity_open_impossible

                if(gewest != "W") {
                    // A null, non-numeric or non-positive external id counts as 0 and blocks
                    // signing.
                    val intValue = installatieAdres?.externalId?.toIntOrNull() ?: 0
                    if (intValue <= 0) return R.string.certificate_activity_open_impossible

                    if (addressValidated != true) return R.string.certificate_activity_open_impossible

                    // Outside Wallonia, the certificate must already be validated before it can be
                    // signed.
                    if (!validated) return R.string.certificate_activity_open_impossible
                }

                checkValidations(checkSignature = false, checkTechnician = true, checkCertificate = false)
            }

            CertificatePart.COMPANY -> {
                checkValidations(checkSignature = true, checkTechnician = false, checkCertificate = true)
            }
        }
    }

    /**
     * Only measurements that are not pre-measurements, not skipped and that have a chimney
     * pressure count. The test is strict, so exactly 3 does not count as below.
     */
    fun anyBelow3Pa(): Boolean {
        if( ketels.isEmpty() ) return false
        ketels.forEach {
            it.measurements.filter { measurement -> !measurement.pre }.forEach { measurement ->
                measurement.drukSchoorsteen?.let { pressure ->
                    if (!measurement.overgeslaan && pressure < 3) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A parameter counts as exceeded only when its value was measured, its limit is filled in and
     * its ok flag is false. The lambdas are evaluated by any(), which stops at the first true one.
     */
    fun anyLimitValuesExceeded(): Boolean {
        if( ketels.isEmpty() ) return false
        ketels.forEach {
            it.measurements.filter { measurement -> !measurement.pre }.forEach { measurement ->
                if (!measurement.overgeslaan && listOf(
                            { measurement.co != null && measurement.grensCO.isNotNullOrBlank() && !measurement.okCO },
                            { measurement.rendementLaag != null && measurement.grensRendement.isNotNullOrBlank() && !measurement.okRendement },
                            { measurement.nettoGasTemperatuur != null && measurement.grensNettoTemperatuur.isNotNullOrBlank() && !measurement.okNettoGas },
                            { measurement.co2 != null && measurement.grensCO2.isNotNullOrBlank() && !measurement.okCO2 },
                            { measurement.o2 != null && measurement.grensO2.isNotNullOrBlank() && !measurement.okO2 },
                            { measurement.rookIndex != null && measurement.grensRookIndex.isNotNullOrBlank() && !measurement.okRookIndex },
                    ).any { param -> param() }) {
                    return true
                }
            }
        }
        return false
    }

    fun isDateCorrect(): Boolean {
        when (gewest) {
            "B" -> {
                // A null date becomes year 0 and fails. A date in 2011 or later passes this step.
                if ((date?.toDate()?.years ?: 0) < 2011) return false
                // The Brussels date may lie in the future, but must be earlier than six months
                // from now.
                val dateToFuture = Date().addMonths(6)
                return (date?.toDate()?.time ?: 0 < dateToFuture.time)
            }
            "V" -> {
                // The Flanders date must be strictly before the current time.
                val dateNow = Date()
                return date?.toDate()?.time ?: 0 < dateNow.time
            }
            else -> return date?.toDate().isValid()
        }
    }

    /**
     * Null means no reason check applies outside Brussels. Periodic control types check the
     * maintenance reason, and all other types check the installation reason.
     */
    fun isReasonCorrect(): Boolean? {
        when (gewest) {
            "B" -> {
                return if (BrusselsCertificateControlTypes.periodicTypeValues().contains(typeControle)) {
                    BrusselsPeriodicReasons.containedValues().contains(controlReasonMaintenance)
                } else {
                    BrusselsDeliveryReasons.containedValues().contains(controlReasonInstallation)
                }
            }
            else ->{
                return null
            }
        }
    }

    /**
     * If true, then other reason in same CertificateControlType needs to be specified
     */
    fun isOtherReasonMandatory() : Boolean? {
        // Uses the same periodic/installation split as isReasonCorrect, so the two must stay in
        // step.
        when (gewest) {
            "B" -> {
                if (BrusselsCertificateControlTypes.periodicTypeValues().contains(typeControle)) {
                    return controlReasonMaintenance == BrusselsPeriodicReasons.OTHER.value
                } else {
                    return controlReasonInstallation == BrusselsDeliveryReasons.OTHER.value
                }
            }
            else -> {
                return null
            }
        }
    }

    /**
     * The free text must be 1 to 50 characters long: 50 characters pass, 51 fail.
     */
    fun isOtherReasonCorrect(): Boolean? {
        when (gewest) {
            "B" -> {
                return if (BrusselsCertificateControlTypes.periodicTypeValues().contains(typeControle)) {
                    controlReasonMaintenanceOther.isNullOrEmpty().not() && controlReasonMaintenanceOther?.length in 1..50
                } else {
                    controlReasonInstallationOther.isNullOrEmpty().not() && controlReasonInstallationOther?.length in 1..50
                }
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Returns (category, string resource) pairs, one for each requirement answered NO, in the
     * order of the checks below. A null controlInformation or launchInformation adds nothing.
     */
    fun getConformityRespectedVariables(): List<Pair<Int,Int>> {

        val mutableList = mutableListOf<Pair<Int,Int>>()
        val category = 116

        if (controlInformation?.coAmbiance == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_co_ambient)
        if (controlInformation?.exigenceSafety == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_safety)
        if (controlInformation?.exigenceRoomVentilation == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_ventilation)
        if (controlInformation?.exigenceChannelsState == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_ducts)
        if (controlInformation?.exigenceOrifices == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_orifices)
        if (controlInformation?.requirementsNegativePressureRespected == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_negative_pressure)
        // This field is compared with YesNo, not YesNoNA.
        if (controlInformation?.exigenceCombustionEmissions == YesNo.NO.value) mutableList.add(category to R.string.control_requirements_emissions)
        if (controlInformation?.exigenceB1Existing == YesNoNA.NO.value) mutableList.add(category to R.string.control_requirements_b1)

        if (launchInformation?.energyMeasurementComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext1)
        if (launchInformation?.energyAccountancyComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_requirements_accountancy)
        // This field is compared with YesNo, not YesNoNA.
        if (launchInformation?.requirementsLogbook == YesNo.NO.value) mutableList.add(115 to R.string.li_ext2_q1)
        if (launchInformation?.requirementsCollectiveDevices == YesNoNA.NO.value) mutableList.add(115 to R.string.li_devices_collective)
        if (launchInformation?.dimensioningNoteComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_dimensioning_boilers)
        if (launchInformation?.thermalInsulationComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext3)
        if (launchInformation?.powerModulationBurnerComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext4_q1)
        if (launchInformation?.heatReleaseRegulationComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext4_q2)
        if (launchInformation?.temperatureRegulationComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext4_q4)
        if (launchInformation?.reducedRegimesComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext4_q3)
        if (launchInformation?.pumpManagementComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext4_q5)
        if (launchInformation?.distributionWaterAirComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_distribution)
        if (launchInformation?.regulationsHeatingSystemComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_ext4)
        if (launchInformation?.recoveryComplied == YesNoNA.NO.value) mutableList.add(115 to R.string.li_recovery)

        return mutableList
    }

    fun isConformityRespectedCorrect(): Boolean {
        // Declared as not complied: the requirement list is not checked
        if(conformity?.exigenceComplied == YesNo.NO.value) return true

        // An empty list means no requirement was answered NO. This is also the result when both
        // information objects are null.
        return getConformityRespectedVariables().isEmpty()
    }

    fun shouldSignatureBeEnabled(): Boolean {
        // A signed certificate always keeps the signature enabled, whatever the region.
        if (handtekeningInformatie?.isSigned() == true) return true
        // Only Brussels requires the technician and address to be valid. Every other region,
        // including an empty one, enables it.
        return (gewest == "B" && techAndAddressValid()) || gewest != "B"
    }

    fun isDateMandatory(): Boolean {
        return true
    }
}
